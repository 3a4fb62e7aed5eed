/*
 * Fixes the success payload type to a parsed JSON object for callers.
 */
package com.ralvonor.commons.support;

import org.json.JSONObject;

public interface JsonObjectResponseListener extends IResponseListener<JSONObject> {
}
