/*
 * Writes raw image bytes as name + ".jpg" in the storage image directory, replacing any file of
 * that name, and returns its absolute path. Any failure, including null bytes, is printed and
 * gives an empty string, which callers treat as failure.
 */
package com.solnelin.faceLibrary;

import java.io.File;
import java.io.FileOutputStream;

public class ImageSaver {
    public static String saveImage(byte[] bytes,String name){
        String path="";
        try {
            path= StorageUtils.getImageDir();
            File file = new File(path);
            if(!file.exists())
            {
                file.mkdirs();
            }
            File imageFile= new File(file,name+".jpg");
            if(imageFile.exists()){
                imageFile.delete();
            }
            try (FileOutputStream fos=new FileOutputStream(imageFile)) {
                fos.write(bytes);
                fos.flush();
            }
            path=imageFile.getAbsolutePath();
        } catch(Exception e) {
            e.printStackTrace();
            path="";
        }
        return path;
    }
}
