package unnamed;

/**
 * Content URIs for the app's files, as FileUriProvider gives them.
 */
public class FileUris extends FileUriProvider {
}
