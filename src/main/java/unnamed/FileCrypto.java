package unnamed;

import android.util.Base64;

import com.video.downloader.allvideodownloader.vault.activity.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts vault files with AES in CTR mode. The key is drawn once from
 * BaseActivity.secureRandom and kept in the preferences under "prefsVaultKey", so it does not
 * depend on the PIN and survives a PIN reset. Each file starts with its own random 16-byte IV.
 */
public class FileCrypto {
    public static final String KEY_PREF = "prefsVaultKey";
    public static final String TRANSFORMATION = "AES/CTR/NoPadding";

    public static synchronized SecretKeySpec getKey() {
        String stored = AppPreferences.getInstance().getString(KEY_PREF, "");
        if (stored.isEmpty()) {
            byte[] key = new byte[16];
            BaseActivity.secureRandom.nextBytes(key);
            stored = Base64.encodeToString(key, Base64.NO_WRAP);
            AppPreferences.getInstance().putString(KEY_PREF, stored);
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }

    public static void encrypt(File source, File target) throws IOException, GeneralSecurityException {
        byte[] iv = new byte[16];
        BaseActivity.secureRandom.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            out.write(iv);
            try (OutputStream cipherOut = new CipherOutputStream(out, cipher)) {
                copy(in, cipherOut);
            }
        }
    }

    /**
     * Reads the IV at the head of the file and returns the decrypted content as a stream.
     */
    public static InputStream openInputStream(File source) throws IOException, GeneralSecurityException {
        InputStream in = new FileInputStream(source);
        try {
            byte[] iv = new byte[16];
            int read = 0;
            while (read < iv.length) {
                int n = in.read(iv, read, iv.length - read);
                if (n < 0) throw new IOException("Not a vault file: " + source);
                read += n;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(iv));
            return new CipherInputStream(in, cipher);
        } catch (IOException | GeneralSecurityException e) {
            in.close();
            throw e;
        }
    }

    public static void decrypt(File source, File target) throws IOException, GeneralSecurityException {
        try (InputStream in = openInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
