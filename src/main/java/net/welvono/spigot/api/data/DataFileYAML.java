/*
 * Keeps a file's YAML content as a map and writes it back with default entries added.
 */
package net.welvono.spigot.api.data;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class DataFileYAML extends DataFile {

    private Map<String, Object> data = new HashMap<>();

    public DataFileYAML(String directory, String fileName) {
        super(directory, fileName, "yml");
        // getDefaultData runs here, before a subclass's own fields are initialised, so it must not
        // rely on them.
        loadData();
    }

    public Map<String, Object> getData() {
        return this.data;
    }

    @Override
    public void loadData() {
        if(!getDataFile().exists()) loadFile();
        try(FileReader fileReader = new FileReader(getDataFile())) {
            data = (Map<String, Object>) new Yaml().load(fileReader);
            // An empty file loads as null, which becomes an empty map.
            data = (data==null ? new HashMap<>() : data);
            // Writing back at once stores any missing defaults in the file.
            save();
        } catch(IOException e) {
            // On an IOException, data keeps its previous value and nothing is written.
            e.printStackTrace();
        } catch(YAMLException | ClassCastException e) {
            // A malformed file, or one that holds no map, is kept as it is; only the defaults are used.
            data = new HashMap<>();
            loadDefaultData();
        }
    }

    @Override
    public void loadFile() {
        super.loadFile();
    }

    @Override
    public void save() {
        loadFile();
        try(FileWriter fileWriter = new FileWriter(getDataFile())) {
            loadDefaultData();
            new Yaml().dump(data, fileWriter);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDefaultData() {
        // Fills only keys that are absent or null, so data {a: 1} with defaults {a: 5, b: 2}
        // becomes {a: 1, b: 2}.
        for(String key : getDefaultData().keySet()) if(data.get(key)==null) data.put(key, getDefaultData().get(key));
    }

}
