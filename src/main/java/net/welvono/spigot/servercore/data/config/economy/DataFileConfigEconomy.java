package net.welvono.spigot.servercore.data.config.economy;

import java.util.HashMap;
import java.util.Map;

import net.welvono.spigot.api.data.DataFileYAML;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

/**
 * Economy settings, read through the getters below; getDefaultData supplies the three keys they
 * expect.
 */
public class DataFileConfigEconomy extends DataFileYAML
{

    //Initialize FileEconomy Connection
    public DataFileConfigEconomy()
    {
        super(WelvoNoSpigotServerCore.getInstance().getDataFolder()+"/data_config/economy/", "config_economy");
    }

    @Override
    public Map<String, Object> getDefaultData()
    {
        Map<String, Object> toReturn = new HashMap<String, Object>();

        // Both balances are written with a decimal point because the getters unbox with a (double)
        // cast, which only accepts a Double; a whole number stored as Integer would fail it.
        toReturn.put("balance_start", 10000.0);
        toReturn.put("balance_max", 1000000.00);
        toReturn.put("balance_symbol", "$");
        //Configuration Documentation
        /*
            * key = balance_start
            * value = 10000.0 = the balance that players start out with on their profile
            * key = balance_max
            * value = 1000000.0 = the max balance that a player can have
            * key = balance_symbol
            * value = $ = represents any currency symbol
         */

        //Return set to File
        return toReturn;
    }

    //Methods to Use File
    public double getMaxBalance() {return (double) getData().get("balance_max");}
    /**
     * The cast throws if the key is missing or holds a non-Double value.
     */
    public double getStartBalance() {return (double) getData().get("balance_start");}
    public String getBalanceSymbol() {return (String) getData().get("balance_symbol");}

}
