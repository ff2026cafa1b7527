/*
 * Base for a data file stored as fileName.extension inside a directory, leaving parsing, saving
 * and default values to subclasses.
 */
package net.welvono.spigot.api.data;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public abstract class DataFile {

    private File dataFile;

    public DataFile(String directory, String fileName, String extension) {
        dataFile = new File(directory, fileName + "." + extension);
        // Creates the directory and any missing parents; the file itself is made only by loadFile.
        new File(directory).mkdirs();
    }

    public File getDataFile() {
        return this.dataFile;
    }

    // Recreates the file empty; callers write the full content afterwards
    public void loadFile() {
        try {
            getDataFile().delete();
            getDataFile().createNewFile();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    public abstract void loadData();
    public abstract void save();
    public abstract void loadDefaultData();
    public abstract Map<String, Object> getDefaultData();

}
