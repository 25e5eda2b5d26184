/*
 * Builds the Smart HDR settings menu as a one-section expandable list that always stays open, and
 * sends each item tap to a static SmartHDRCamera method. createMenu gives each item an id from 200
 * to 212. SectionListAdapter reports that id as the child id, and onChildClick switches on it. The
 * ids in createMenu and the cases in onChildClick must therefore stay in step, or a tap does
 * nothing.
 */
package com.smart.hdr;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ellara.cameraholoplus.R;
import com.valvivex.hdr.Section;
import com.valvivex.hdr.SectionListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Smart HDR settings menu: one section whose items open the SmartHDRCamera dialogs.
 */
public class SlidingMenuFragment extends Fragment implements ExpandableListView.OnChildClickListener {
	private ExpandableListView sectionListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The menu is built first, because the adapter takes the finished list.
		final List<Section> sectionList = createMenu();
		final View view = inflater.inflate(R.layout.slidingmenu_3_fragment_3, container, false);
		this.sectionListView = (ExpandableListView) view.findViewById(R.id.slidingmenu_3_view);
		// The expand arrow is hidden because the group is never collapsed.
		this.sectionListView.setGroupIndicator(null);
		final SectionListAdapter sectionListAdapter = new SectionListAdapter(getActivity(), sectionList);
		this.sectionListView.setAdapter(sectionListAdapter);
		// Consume group clicks so the section cannot be collapsed
		this.sectionListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes the click, so the list never toggles the group.
				return true;
			}
		});
		sectionListView.setOnChildClickListener(this);
		// The menu has exactly one section, at index 0. Group clicks are consumed, so without this
		// call its items would stay hidden for good.
		this.sectionListView.expandGroup(0);
		return view;
	}

	private List<Section> createMenu()
	{
		final List<Section> sectionList = new ArrayList<Section>();

		final Section hdrSection = new Section("HDR Settings");
		// Each id here needs a matching case in onChildClick. Overexposure and Underexposure share
		// the "bright" icon but keep separate ids.
		hdrSection.addSectionItem(200L, "HDR Size", "afxsize");
		hdrSection.addSectionItem(201L, "Overexposure", "bright");
		hdrSection.addSectionItem(202L, "Underexposure", "bright");
		hdrSection.addSectionItem(203L, "Rotation", "rotate");
		hdrSection.addSectionItem(204L, "Sepia Toning", "sepia");
		hdrSection.addSectionItem(205L, "Fine Sharpness", "sharpness");
		hdrSection.addSectionItem(206L, "HDR Contrast", "contrast");
		hdrSection.addSectionItem(207L, "HDR Saturation", "saturation");
		hdrSection.addSectionItem(208L, "Snow Effect", "snow");
		hdrSection.addSectionItem(209L, "Gaussian Blur", "blur");
		hdrSection.addSectionItem(210L, "Coarse Sharpness", "mean");
		hdrSection.addSectionItem(211L, "Flip", "flip");
		hdrSection.addSectionItem(212L, "Rounded Corners", "round");

		sectionList.add(hdrSection);
		return sectionList;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The id is the item's own id, for example 205 for Fine Sharpness, so the cast to int
		// cannot lose bits. An id with no case falls through and does nothing.
		switch ((int) id) {
		case 200:
			SmartHDRCamera.size();
			break;
		case 201:
			SmartHDRCamera.overbrightness();
			break;
		case 202:
			SmartHDRCamera.underbrightness();
			break;
		case 203:
			SmartHDRCamera.rotation();
			break;
		case 204:
			SmartHDRCamera.colorbalance();
			break;
		case 205:
			SmartHDRCamera.sharpness();
			break;
		case 206:
			SmartHDRCamera.contrast();
			break;
		case 207:
			SmartHDRCamera.saturation();
			break;
		case 208:
			SmartHDRCamera.snow();
			break;
		case 209:
			SmartHDRCamera.blur();
			break;
		case 210:
			SmartHDRCamera.mean();
			break;
		case 211:
			SmartHDRCamera.flip();
			break;
		case 212:
			SmartHDRCamera.round();
			break;
		}
		// False reports the click as not consumed. The dispatch above has already run by this
		// point.
		return false;
	}
}
