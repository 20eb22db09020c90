/*
 * Implemented by objects that can present themselves as a JSONArray.
 */
package unnamed;

import org.json.JSONArray;

public interface JsonArraySource {
	JSONArray asJsonArray();
}
