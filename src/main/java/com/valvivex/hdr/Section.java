package com.valvivex.hdr;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of the sliding menu. Each item has the id that onChildClick receives, a label
 * and the name of its icon drawable.
 */
public class Section {

	static class Item {
		final long id;
		final String label;
		final String icon;

		Item(long id, String label, String icon) {
			this.id = id;
			this.label = label;
			this.icon = icon;
		}
	}

	final String title;
	final List<Item> items = new ArrayList<Item>();

	public Section(String title) {
		this.title = title;
	}

	public void addSectionItem(long id, String label, String icon) {
		items.add(new Item(id, label, icon));
	}
}
