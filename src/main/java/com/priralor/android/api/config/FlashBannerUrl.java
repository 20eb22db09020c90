package com.priralor.android.api.config;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Flash banner configuration, with separate entry lists for the app and the web.
 */
public class FlashBannerUrl {

    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("value")
    public Value value;

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The value
     */
    public Value getValue() {
        return value;
    }

    /**
     * @param value The value
     */
    public void setValue(Value value) {
        this.value = value;
    }


    /**
     * "app" holds strings while "web" holds untyped entries, so web items come back as whatever
     * JSON shape the server sends.
     */
    public static class Value {

        @Expose
        @SerializedName("app")
        public List<String> app;
        @Expose
        @SerializedName("web")
        public List<Object> web = null;


        /**
         * @return The app
         */
        public List<String> getApp() {
            return app;
        }

        /**
         * @param app The app
         */
        public void setApp(List<String> app) {
            this.app = app;
        }

        /**
         * @return The web
         */
        public List<Object> getWeb() {
            return web;
        }

        /**
         * @param web The web
         */
        public void setWeb(List<Object> web) {
            this.web = web;
        }
    }
}
