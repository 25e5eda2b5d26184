/*
 * Adapts a list of Section objects to an ExpandableListView: sections become groups and their
 * items become children. Group ids are positions and child ids are the items' own ids, and the ids
 * are reported as stable. Rows are inflated only when no recycled view is given, and are refilled
 * on every call.
 */
package com.valvivex.hdr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellara.cameraholoplus.R;

import java.util.List;

/**
 * Shows the sections as groups and their items as children. A child's id is the item's own id,
 * so the menu's onChildClick dispatches on it.
 */
public class SectionListAdapter extends BaseExpandableListAdapter {

	private final Context context;
	private final List<Section> sections;

	public SectionListAdapter(Context context, List<Section> sections) {
		this.context = context;
		// The list is held as given. The counts and views read it again on each call.
		this.sections = sections;
	}

	@Override
	public int getGroupCount() {
		return sections.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return sections.get(groupPosition).items.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return sections.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return sections.get(groupPosition).items.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// A group's id is its position, which is all the single-section menu needs.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Returns the item's own id, for example 210 for Coarse Sharpness, which onChildClick
		// receives as its id argument.
		return sections.get(groupPosition).items.get(childPosition).id;
	}

	@Override
	public boolean hasStableIds() {
		// Stable ids hold because child ids come from the items, not from their positions.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled view is reused as it is, so the title is set on every call, not only
			// after inflating.
			convertView = LayoutInflater.from(context).inflate(R.layout.slidingmenu_2_sectionview_2, parent, false);
		}
		((TextView) convertView.findViewById(R.id.slidingmenu_2_section_title)).setText(sections.get(groupPosition).title);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled child rows get their label and icon set again below, so the old contents
			// never show.
			convertView = LayoutInflater.from(context).inflate(R.layout.slidingmenu_2_sectionitem_2, parent, false);
		}
		Section.Item item = sections.get(groupPosition).items.get(childPosition);
		((TextView) convertView.findViewById(R.id.slidingmenu_2_sectionitem_label)).setText(item.label);
		// The icon is the drawable of that name; a name the app has no drawable for shows none.
		int icon = context.getResources().getIdentifier(item.icon, "drawable", context.getPackageName());
		((ImageView) convertView.findViewById(R.id.slidingmenu_2_sectionitem_icon)).setImageResource(icon);
		return convertView;
	}
}
