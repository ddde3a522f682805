/*
 * Wraps the csomagok map of AllSubscriptionType entries and turns it into UI item lists, all built
 * by iterating in the map's insertion order. getTypeList gives one item per distinct type.
 * getSubscriptionTypesById gives the durations of one type. getSubscriptionTypesOrderedById gives
 * monthly-priced items of one type, sorted. getPackage looks a single entry up by a key built from
 * type and duration. The three list builders need csomagok to be non-null; only getPackage checks
 * for null.
 */
package com.obbevex.randivonal.bo.response;

import com.obbevex.randivonal.ui.subscription.typechooser.DurationItem;
import com.obbevex.randivonal.ui.subscription.typechooser.LabelFormatter;
import com.obbevex.randivonal.ui.subscription.typechooser.SubscriptionTypeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class AllSubscriptionTypeResponse extends BasicResponse {


	private LinkedHashMap<String, AllSubscriptionType> csomagok;

	/** Ha nagyobb, mint 0, a havi árat 2-vel kell osztani. */
	private int duplazo;


	/**
	 * Linear scan by typeId. getTypeList uses it to keep only one item per type.
	 */
	private boolean contains(List<SubscriptionTypeItem> list, int type) {
		for (SubscriptionTypeItem sti : list) {
			if (sti.typeId == type) {
				return true;
			}
		}
		return false;
	}

	public int getDuplazo() {
		return duplazo;
	}

	public AllSubscriptionType getPackage(int type, int lejarat) {
		// The key is "csomagok" + type + "_" + lejarat, e.g. type 2 with lejarat 6 gives
		// "csomagok2_6". Returns null when the map is absent or has no such key.
		return csomagok == null ? null : csomagok.get("csomagok"+type+"_"+lejarat);
	}

	public List<DurationItem> getSubscriptionTypesById(int targetType, LabelFormatter formatter) {
		List<DurationItem> list = new ArrayList<>(4);
		for (AllSubscriptionType res : csomagok.values()) {
			if (res.getType() == targetType) {
				list.add(new DurationItem(res.getDuration(), String.valueOf(res.getDisplayDuration()), formatter, res.getDiscount()));
			}
		}

		return list;
	}

	public List<com.obbevex.randivonal.ui.subscription.typechooser.testgroup.SubscriptionTypeItem> getSubscriptionTypesOrderedById(int targetType) {
		List<com.obbevex.randivonal.ui.subscription.typechooser.testgroup.SubscriptionTypeItem> list = new ArrayList<>(3);
		for (AllSubscriptionType res : csomagok.values()) {
			if (res.getType() == targetType) {
				// When duplazo is above 0, the monthly price is halved with integer division, e.g.
				// 2999 becomes 1499.
				list.add(
					new com.obbevex.randivonal.ui.subscription.typechooser.testgroup.SubscriptionTypeItem(
						res.getDuration(),
						duplazo > 0?(res.getMontlyPrice() / 2):res.getMontlyPrice(),
						res.getDisplayDuration(),
						res.getHaviarkedvezmeny()
				));
			}
		}

		// The order comes from the natural ordering of the testgroup SubscriptionTypeItem.
		Collections.sort(list);

		return list;
	}

	public List<SubscriptionTypeItem> getTypeList(LabelFormatter formatter) {
		List<SubscriptionTypeItem> list = new ArrayList<>(2);
		for (AllSubscriptionType res : csomagok.values()) {
			// The first entry met for each type wins, so its name labels that type in the result.
			if (!contains(list, res.getType())) {
				list.add(new SubscriptionTypeItem(res.getType(), res.getName(), formatter));
			}
		}

		return list;
	}
}
