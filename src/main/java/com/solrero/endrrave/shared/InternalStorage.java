/*
 * Saves, loads and deletes single Java-serialized objects as files in the app's private storage,
 * using the key as the file name. A value written under a key is read back with the same key. The
 * reader returns a plain Object, so the caller must cast it to the type it stored.
 */
package com.solrero.endrrave.shared;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class InternalStorage {
    private InternalStorage() {}

    public static void writeObject(Context context, String key,
                                   Object object) throws IOException {
        // MODE_PRIVATE replaces any existing file for this key rather than appending to it.
        FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
        try (ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(object);
        } finally {
            fos.close();
        }
    }

    public static void deleteObject(Context context, String fileName){
        context.deleteFile(fileName);
    }

    public static Object readObject(Context context,
                                    String key) throws IOException,
            ClassNotFoundException {
        // If nothing was written under this key, opening fails with a FileNotFoundException, which
        // callers receive as an IOException.
        FileInputStream fis = context.openFileInput(key);
        try (ObjectInputStream ois = new ObjectInputStream(fis)) {
            return ois.readObject();
        } finally {
            fis.close();
        }
    }
}
