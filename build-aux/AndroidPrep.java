/*
 * Prepares a Maven build for Android code. Each AAR in target/aar/all is unpacked under
 * target/aar/x, and its class files are copied into target/classes when it is also in
 * target/aar/main, or into target/test-classes when it is not. The res directories and manifest
 * packages of the main AARs are collected. aapt2 then compiles them, together with the app's own
 * res, and links them against the framework into resources.ap_ and R sources under
 * generated-sources/aapt. Every aapt2 command line and its output is appended to
 * target/aapt/aapt.log.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven before compiling: unpacks the AAR dependencies (classes into the class
 * path, res into aapt2), links the app's resources with Debian's aapt2 into R classes and the
 * resource apk, and writes the test config that Robolectric reads.
 *
 * Arguments: basedir target extraRPackages(colon separated)
 */
public class AndroidPrep {
    /**
     * Passed to aapt2 link with -I, so the app's resources can refer to the platform's resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        File base = new File(args[0]);
        File target = new File(args[1]);
        // The third argument is optional. An empty string splits into one empty entry, which the
        // isEmpty check below skips.
        String extraPackages = args.length > 2 ? args[2] : "";
        File aarDir = new File(target, "aar");
        File unpacked = new File(aarDir, "x");
        // The file names in aar/main decide which AARs in aar/all count as main. For example,
        // foo.aar in both folders goes to classes and has its res linked, while bar.aar only in
        // all goes to test-classes.
        List<File> mainAars = list(new File(aarDir, "main"));
        Set<String> mainNames = new LinkedHashSet<>();
        for (File f : mainAars) mainNames.add(f.getName());
        // Insertion order is kept and duplicates are dropped, so each package appears once in
        // --extra-packages, in the order it was found.
        Set<String> packages = new LinkedHashSet<>();
        List<File> resDirs = new ArrayList<>();
        for (File aar : list(new File(aarDir, "all"))) {
            boolean main = mainNames.contains(aar.getName());
            // Only a trailing ".aar" is stripped, so "core-1.aar" unpacks into x/core-1.
            File dir = new File(unpacked, aar.getName().replaceAll("\\.aar$", ""));
            File stamp = new File(dir, ".unpacked");
            // An AAR is unpacked again only when it has no stamp or is newer than its stamp. The
            // stamp is written after the unzip, so an interrupted unzip is redone on the next run.
            if (!stamp.exists() || stamp.lastModified() < aar.lastModified()) {
                unzip(aar, dir);
                Files.write(stamp.toPath(), new byte[0]);
            }
            File classesOut = new File(target, main ? "classes" : "test-classes");
            List<File> jars = new ArrayList<>();
            jars.add(new File(dir, "classes.jar"));
            jars.addAll(list(new File(dir, "libs")));
            for (File jar : jars) {
                // isFile skips an AAR that has no classes.jar, and skips anything in libs that is
                // not a plain file.
                if (jar.isFile()) unzipClasses(jar, classesOut);
            }
            File res = new File(dir, "res");
            // A res tree that holds only empty directories counts as absent, so it gets no -R and
            // adds no package.
            if (main && res.isDirectory() && hasFiles(res)) {
                resDirs.add(res);
                // The package becomes an extra package, so aapt2 also writes an R class in that
                // library's package.
                String pkg = manifestPackage(new File(dir, "AndroidManifest.xml"));
                if (pkg != null) packages.add(pkg);
            }
        }
        for (String p : extraPackages.split(":")) if (!p.isEmpty()) packages.add(p);

        File aaptOut = new File(target, "aapt");
        File flat = new File(aaptOut, "flat");
        // Also creates target/aapt, where run writes its log.
        flat.mkdirs();
        File gen = new File(target, "generated-sources/aapt");
        // Cleared on every run, so R sources from packages that are no longer linked do not
        // remain.
        deleteTree(gen);
        gen.mkdirs();
        File manifest = new File(base, "src/main/AndroidManifest.xml");
        List<String> link = new ArrayList<>(Arrays.asList("aapt2", "link", "-o",
                new File(aaptOut, "resources.ap_").getPath(), "-I", FRAMEWORK, "--manifest", manifest.getPath(),
                "--java", gen.getPath(), "--auto-add-overlay", "--no-version-vectors"));
        if (!packages.isEmpty()) {
            link.add("--extra-packages");
            link.add(String.join(":", packages));
        }
        for (File res : resDirs) {
            // Each library's compiled zip is named after its unpacked directory and is reused on
            // later runs once it exists.
            File zip = new File(flat, res.getParentFile().getName() + ".zip");
            if (!zip.exists()) run(aaptOut, "aapt2", "compile", "--dir", res.getPath(), "-o", zip.getPath());
            link.add("-R");
            link.add(zip.getPath());
        }
        File appRes = new File(base, "src/main/res");
        if (appRes.isDirectory()) {
            File zip = new File(flat, "app.zip");
            // The app's resources change between builds, so app.zip is always compiled again. It
            // is added after the library zips.
            zip.delete();
            run(aaptOut, "aapt2", "compile", "--dir", appRes.getPath(), "-o", zip.getPath());
            link.add("-R");
            link.add(zip.getPath());
        }
        File assets = new File(base, "src/main/assets");
        if (assets.isDirectory()) {
            link.add("-A");
            link.add(assets.getPath());
        }
        // The link runs after all compiles, since it reads their zips.
        run(aaptOut, link.toArray(new String[0]));

        File config = new File(target, "test-classes/com/android/tools/test_config.properties");
        config.getParentFile().mkdirs();
        // Absolute paths, so the properties work whatever the working directory of the test run.
        String props = "android_merged_manifest=" + manifest.getAbsolutePath() + "\n"
                + "android_resource_apk=" + new File(aaptOut, "resources.ap_").getAbsolutePath() + "\n"
                + "android_custom_package=" + manifestPackage(manifest) + "\n";
        Files.write(config.toPath(), props.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns an empty list for a directory that is missing or unreadable. Sorting gives the link
     * arguments and the order of class copying a stable order.
     */
    static List<File> list(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return new ArrayList<>();
        Arrays.sort(files);
        return new ArrayList<>(Arrays.asList(files));
    }

    static boolean hasFiles(File dir) {
        // Depth-first search. It returns true at the first plain file found at any depth.
        for (File f : list(dir)) if (f.isFile() || hasFiles(f)) return true;
        return false;
    }

    /**
     * Returns the first package="..." value found anywhere in the text, or null if the file is
     * missing or has no such value. For example, package = "com.example.app" gives
     * com.example.app.
     */
    static String manifestPackage(File manifest) throws IOException {
        if (!manifest.isFile()) return null;
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"")
                .matcher(new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    /**
     * stderr is merged into stdout and all of it is read before waitFor, so the process cannot
     * stall on a full output pipe. On a nonzero exit code, the output is echoed to stderr and the
     * build step fails.
     */
    static void run(File logDir, String... cmd) throws Exception {
        File log = new File(logDir, "aapt.log");
        Files.write(log.toPath(), (String.join(" ", cmd) + "\n").getBytes(StandardCharsets.UTF_8),
                java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = readAll(p.getInputStream());
        int rc = p.waitFor();
        Files.write(log.toPath(), out, java.nio.file.StandardOpenOption.APPEND);
        if (rc != 0) {
            System.err.write(out);
            throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd));
        }
    }

    static void unzip(File zip, File dir) throws IOException {
        // The directory is wiped first, so files that were dropped from a newer AAR do not linger.
        deleteTree(dir);
        try (ZipFile z = new ZipFile(zip)) {
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                File out = new File(dir, e.getName());
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = z.getInputStream(e); OutputStream o = new FileOutputStream(out)) {
                    copy(in, o);
                }
            }
        }
    }

    /**
     * Entries are read in stream order. copy ends at the end of the current entry, because
     * ZipInputStream reads only that entry's data.
     */
    static void unzipClasses(File jar, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar.toPath()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Manifests and signatures are skipped, but META-INF/services files are kept so
                // that ServiceLoader registrations still reach the class path.
                if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/"))) continue;
                File out = new File(dir, e.getName());
                // A class file is skipped when the copy on disk is at least as new as the jar, so
                // unchanged jars cost no writes.
                if (out.exists() && out.lastModified() >= jar.lastModified()) continue;
                out.getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(out)) {
                    copy(in, o);
                }
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[65536];
        // Copies in 64 KiB chunks until read returns -1.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }

    /**
     * Children are deleted before their parent, because File.delete fails on a directory that is
     * not empty. A missing path does nothing.
     */
    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
