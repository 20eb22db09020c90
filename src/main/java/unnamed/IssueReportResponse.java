package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a transaction issue report: the envelope's status and message, and the id the
 * server gave the report.
 */
public class IssueReportResponse extends ApiResponse {
    @SerializedName("data")
    public Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * The stored report.
     */
    public static class Data {
        @SerializedName("id")
        public String id;

        public String getId() {
            return id;
        }
    }
}
