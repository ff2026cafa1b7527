package net.welvono.spigot.api.data;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public abstract class DataFileJSON extends DataFile {

    private JSONObject data = new JSONObject();

    /**
     * loadData runs inside this constructor, before subclass fields are initialised.
     * getDefaultData must therefore not rely on subclass instance fields.
     */
    public DataFileJSON(String directory, String fileName) {
        super(directory, fileName, "json");
        loadData();
    }

    public JSONObject getData() {
        return this.data;
    }

    @Override
    public void loadData() {
        // A new empty file fails to parse, and the ParseException branch then starts from an empty
        // object.
        if(!getDataFile().exists()) loadFile();
        // Set when a file with content can't be read as an object, so that file is not overwritten.
        boolean unreadable = false;
        try(FileReader fileReader = new FileReader(getDataFile())) {
            JSONParser parser = new JSONParser();
            data = (JSONObject) parser.parse(fileReader);
        } catch(IOException e) {
            e.printStackTrace();
        } catch(ParseException | ClassCastException e) {
            data = new JSONObject();
            unreadable = getDataFile().length() > 0;
        } finally {
            // The file is rewritten with defaults merged in, unless it held something unreadable:
            // then only the defaults are used. After an IOException the previous data is saved.
            if(unreadable) loadDefaultData(); else save();
        }
    }

    @Override
    public void loadFile() {
        super.loadFile();
    }

    @Override
    public void save() {
        // The file is truncated before writing, so a failed write leaves it empty.
        loadFile();
        try(FileWriter fileWriter = new FileWriter(getDataFile())) {
            loadDefaultData();
            if(data!=null && data.toJSONString()!=null) fileWriter.write(data.toString());
            fileWriter.flush();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDefaultData() {
        // Defaults fill only absent or null keys, and existing values are kept.
        for(String key : getDefaultData().keySet()) if(data.get(key)==null) data.put(key, getDefaultData().get(key));
    }

}
