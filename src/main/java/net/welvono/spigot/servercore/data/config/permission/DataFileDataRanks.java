package net.welvono.spigot.servercore.data.config.permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.welvono.spigot.api.data.DataFileYAML;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

/**
 * Each rank is stored under its lower-case name as [prefix, suffix, permissions, parent name]. The
 * reserved key default_rank holds the name of the default rank, not rank data.
 */
public class DataFileDataRanks extends DataFileYAML
{

    public DataFileDataRanks() {
        //File & Map Data Management
        super(WelvoNoSpigotServerCore.getInstance().getDataFolder()+"/data_config/permission/", "config_permission_rank");
    }

    @Override
    public Map<String, Object> getDefaultData()
    {
        Map<String, Object> toReturn = new HashMap<String, Object>();

        //Default Data Path, Changing this value will result in data loss
        String defaultDatabasePath = "default_rank";
        //Default Rank, Changing this value will result in data loss
        String defaultRank = "default";

        //Section for Rank Data
        ArrayList<Object> defaultRankData = new ArrayList<Object>();
        //DO NOT EVER CHANGE
            /*
                1st index (0)th = Prefix
                2nd index (1)th = Suffix
                3rd index (2)th = ArrayList<String> Permissions
                4th index (3)th = Inherits
             */

        //Default Rank Data   0     1           2           3
        defaultRankData.add("&7&lDEFAULT");defaultRankData.add("");
        // "none" is the parent marker that getRank turns into a null parent.
        defaultRankData.add(new ArrayList<String>());defaultRankData.add("none");

        //Add it to primary data
        toReturn.put(defaultDatabasePath, defaultRank);
        // default_rank points at the key "default", which is where getDefaultRank reads its data.
        toReturn.put(defaultRank, defaultRankData);


        //Return set to File
        return toReturn;
    }

    /*
    Unique Methods
     */

    //add rank to config
    public void addRank(String rankName) {
        // default_rank is reserved for the pointer, so it can't be a rank name. Names are stored
        // in lower case so lookups ignore case.
        if (rankName.equalsIgnoreCase("default_rank")) {return;}
        //Create a brand new Rank Object (nothing inserted in the data yet)
        Rank rank = new Rank(rankName.toLowerCase());
        //Add the data from the new rank to the config
        ArrayList<Object> rankData = new ArrayList<>();
        //Prefix
            rankData.add(rank.getPrefix());
        //Suffix
            rankData.add(rank.getSuffix());
        //Permissions
            rankData.add(rank.getPermissions());
        //Parent Data
            rankData.add((rank.getParent() == null) ? "none" : rank.getParent().getName()  );
        //Add it to primary data
        getData().put(rank.getName(), rankData);
        save();
    }

    public void removeRank(String rankName) {
        if (getRank(rankName) == null) {return;}
        //Remove from Config
        getData().remove(rankName.toLowerCase());
        save();
    }
    //Get Default Rank from Config
    public Rank getDefaultRank() {
        //Check if the Default Rank is Null (if its null, then the config is corrupt)
        if (getData().containsKey("default_rank")) {
            // This is a two-step lookup: default_rank gives a name, and that name is the key of
            // the rank data.
            List<Object> defaultRankData = ((ArrayList)(getData().get((String)getData().get("default_rank"))));
            return (new Rank(
                    (String)getData().get("default_rank"), //Name
                    (String)defaultRankData.get(0), //Prefix
                    (String)defaultRankData.get(1), //Suffix
                    ((ArrayList<String>)defaultRankData.get(2)).toArray(new String[0]), //Permissions
                    getRank((String)defaultRankData.get(3)) //Parent
                )
            );
        }
        return null;
    }


    /**
     * Keys are matched in lower case, but the returned Rank keeps rankName exactly as passed.
     * Parents are resolved by calling getRank again, which reloads the data at each level, and a
     * parent of "none" ends the chain with null.
     */
    public Rank getRank(String rankName) {
        //Return Null Rank for reserved keys
        if (rankName.equalsIgnoreCase("default_rank") || rankName.equalsIgnoreCase("none")) {return null;}
        //Reload the Configuration but if there is no rank attached at this path
        loadData();
        if (!getData().containsKey(rankName.toLowerCase())) {return null;}
        List<Object> rankData = (ArrayList<Object>)(getData().get(rankName.toLowerCase()));
        //Return the new Rank Object
        return (new Rank(rankName, (String)rankData.get(0), (String)rankData.get(1), ((ArrayList<String>)rankData.get(2)).toArray(new String[0]), getRank((String)rankData.get(3))));
    }
    //Saves Rank to Config
    public void saveRank(Rank rank) {
        // This uses the same layout as addRank, with the parent stored by name. The key is the
        // lower-case name, the one getRank looks up whatever case the rank was asked for in.
        ArrayList<Object> rankData = new ArrayList<>();
        //Prefix
            rankData.add(rank.getPrefix());
        //Suffix
            rankData.add(rank.getSuffix());
        //Permissions
            rankData.add(rank.getPermissions());
        //Parent Data
            rankData.add((rank.getParent() == null) ? "none" : rank.getParent().getName()  );
        //Add it to primary data
        getData().put(rank.getName().toLowerCase(), rankData);
        save();

    }

    //Inner & Outer Class Data Structure
    public class Rank {

        //Member Data
        private String name;
        private String prefix;
        private String suffix;
        private Rank parent;
        private List<String> permissions;
        //Auto Constructor
        public Rank(String rankName) {
            // These are the defaults that addRank writes: the name doubles as prefix, the suffix
            // is empty, and there are no permissions and no parent.
            this(rankName, rankName, "", new String[]{}, null);
        }
        //Constructor
        public Rank(String rankName, String rankPrefix, String rankSuffix, String[] rankPermissions, Rank rankParent) {
            this.name = rankName;
            this.prefix = rankPrefix;
            this.suffix = rankSuffix;
            // Permissions are copied into a new ArrayList because Arrays.asList is fixed-size;
            // setPermissions needs to clear and refill this list.
            this.permissions = new ArrayList<String>();
            this.permissions.addAll(Arrays.asList(rankPermissions));
            this.parent = rankParent;
        }
        /*
        Methods
         */
            //Getters & Setter Methods
            public String getName() {return this.name;}
            public String getPrefix() {return this.prefix;}
            public void setPrefix(String prefix) {this.prefix = prefix;}
            public String getSuffix() {return this.suffix;}
            public void setSuffix(String suffix) {this.suffix = suffix;}
            /**
             * This returns the live list, so edits to it are written out by saveRank.
             */
            public List<String> getPermissions() {return this.permissions;}
            public void setPermissions(String... permissionNames) {this.permissions.clear();this.permissions.addAll(Arrays.asList(permissionNames));}
            public Rank getParent() {return this.parent;}
            public void setParent(Rank parent) {this.parent = parent;}
    }
}
