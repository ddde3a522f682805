/*
 * The maps are returned typed as HashMap but are LinkedHashMap instances, so iteration keeps
 * insertion order.
 */
package com.obbevex.randivonal.bo.response;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class LabelResponse extends BasicResponse {


	private LinkedHashMap<Integer, String> cimkek;

	private LinkedHashMap<Integer, Integer> usercimkei;


	public HashMap<Integer, String> getLabels() {
		return cimkek;
	}

	public HashMap<Integer, Integer> getUserLabels() {
		return usercimkei;
	}
}
