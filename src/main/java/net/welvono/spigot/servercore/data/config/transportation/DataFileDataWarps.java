package net.welvono.spigot.servercore.data.config.transportation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.welvono.spigot.api.data.DataFileYAML;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Each warp is stored under its lower-case name, and the file has no default entries.
 */
public class DataFileDataWarps extends DataFileYAML
{

    //Load YAML to instance
    public DataFileDataWarps() {
        //File & Map Data Management
        super(WelvoNoSpigotServerCore.getInstance().getDataFolder()+"/data_config/transportation/", "config_transportation_warps");
    }

    @Override
    public Map<String, Object> getDefaultData()
    {
        Map<String, Object> toReturn = new HashMap<String, Object>();
        //No Default Values
        return toReturn;
    }

    //Unique Warp Methods

    public void addWarp(String warpName, Location location) {

        // The entry layout is [world name, x, y, z, yaw, pitch], and getWarp reads the same
        // indices, so the order here must match.
        ArrayList<Object> warp = new ArrayList<>();
        //Add World Data
        warp.add(location.getWorld().getName());
        //Add XYZ
        warp.add(location.getX());
        warp.add(location.getY());
        warp.add(location.getZ());
        //Add Yaw & Pitch
        warp.add(location.getYaw());
        warp.add(location.getPitch());

        //Add to Config
        getData().put(warpName.toLowerCase(), warp);
        save();
    }
    //Initialize Warp from WarpName
    public Location getWarp(String warpName) {
        //Reload DataFile & Check for WarpName Existence within File
        loadData();
        // Names are lower-cased on both write and read, so "Spawn" and "spawn" share one entry.
        // Unknown names return null.
        if (!getData().containsKey(warpName.toLowerCase())) {return null;}
        //Initialize the warpLocation with correct worldname src (if successful)
        ArrayList<Object> warpData = (ArrayList<Object>)getData().get(warpName.toLowerCase());
        //Return the Warp Location from the Config DataFILE
        return new Location(
                //World of Warp Location
                Bukkit.getServer().getWorld( (String) warpData.get(0) ),
                //XYZ of Warp Location
                                    (double) warpData.get(1),
                                    (double) warpData.get(2),
                                    (double) warpData.get(3),
                //Yaw & Pitch
                                    ((Double) warpData.get(4)).floatValue(),
                                    ((Double) warpData.get(5)).floatValue()
        );

    }

}
