/*
 * Reads a whole file into a String through a byte buffer, giving null when the file is missing or
 * a read fails.
 */
package com.tools.libproject.network;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class IOUtiliteies {
    public IOUtiliteies() {
        super();
    }
    /**
     * 读取某路径文件的内容
     */
    public static String readFromFile(String path) {
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            File file = new File(path);
            fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream(1024);
            // Reads 1000-byte chunks, so a 2500-byte file takes reads of 1000, 1000 and 500 bytes.
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            bos.flush();
            byte[] data = bos.toByteArray();
            // new String decodes the bytes with the platform default charset.
            return new String(data);
        } catch (FileNotFoundException fnfe) {
            return null;
        } catch (IOException ioe) {
            return null;
        } finally {
            // Both streams are closed on every path, and close failures are only printed so they
            // do not replace the return value.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
