package com.meltara.speech.voicereadsdk.bean.req;

import java.io.File;

/** A file part of a multipart upload. */
public class FileInput {
    public String key;
    /**
     * The name sent for the part. It is independent of the name of file.
     */
    public String filename;
    public File file;

    public FileInput(String key, String filename, File file) {
        this.key = key;
        this.filename = filename;
        this.file = file;
    }
}
