package com.priralor.android.api.config;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Banner configuration: a name and description plus a base URL and its list of paths.
 */
public class BannerUrl {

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
   * @param description
   *     The description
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
   * @param name
   *     The name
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
   * @param value
   *     The value
   */
  public void setValue(Value value) {
    this.value = value;
  }


  /**
   * Holds the base URL shared by every banner path.
   */
  public static class Value {

    @Expose
    @SerializedName("base_url")
    public String baseUrl;
    @Expose
    @SerializedName("paths")
    public List<Path> paths = null;

    /**
     * @return The baseUrl
     */
    public String getBaseUrl() {
      return baseUrl;
    }

    /**
     * @param baseUrl
     *     The base_url
     */
    public void setBaseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
    }

    /**
     * @return The paths
     */
    public List<Path> getPaths() {
      return paths;
    }

    /**
     * @param paths
     *     The paths
     */
    public void setPaths(List<Path> paths) {
      this.paths = paths;
    }
  }


  /**
   * One banner entry: the link it opens and the path appended to the base URL.
   */
  public static class Path {

    @Expose
    @SerializedName("link")
    public String link;
    @Expose
    @SerializedName("url_path")
    public String urlPath;

    /**
     * @return The link
     */
    public String getLink() {
      return link;
    }

    /**
     * @param link
     *     The link
     */
    public void setLink(String link) {
      this.link = link;
    }

    /**
     * @return The urlPath
     */
    public String getUrlPath() {
      return urlPath;
    }

    /**
     * @param urlPath
     *     The url_path
     */
    public void setUrlPath(String urlPath) {
      this.urlPath = urlPath;
    }
  }
}
