/*
 * Gson model read straight from the reply. getData, and getTelcos inside it, return null when the
 * reply lacks that object or array, so both levels can be null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the telco list call. It comes without the usual Response envelope; the networks sit
 * under data.telcos.
 */
public class TelcoList {

    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("telcos")
        public ArrayList<TelcoNetwork> telcos;

        public ArrayList<TelcoNetwork> getTelcos() {
            return telcos;
        }
    }
}
