/*
 * Builds a one-section menu of image effects and runs the effect a tapped item names. createMenu
 * supplies the section list, and onCreateView hands it to a SectionListAdapter inside an
 * ExpandableListView kept permanently open. onChildClick then switches on the tapped item's id and
 * calls the matching static HDRCamera method, so the numbers given to addSectionItem must stay in
 * step with the cases there.
 */
package com.valvivex.hdr;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.android.camera.CameraActivity;
import com.ellara.cameraholoplus.R;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenuFragment extends Fragment implements ExpandableListView.OnChildClickListener{
	private ExpandableListView sectionListView;
	/**
	 * Read once when the fragment is constructed; it is used only as the Intent context when
	 * leaving for the holo camera screen.
	 */
	Context mContext = HDRCamera.getContextOfApplication();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final List<Section> sectionList = createMenu();
		final View view = inflater.inflate(R.layout.slidingmenu_2_fragment_2, container, false);
		this.sectionListView = (ExpandableListView) view.findViewById(R.id.slidingmenu_2_view);
		this.sectionListView.setGroupIndicator(null);
		final SectionListAdapter sectionListAdapter = new SectionListAdapter(getActivity(), sectionList);
		this.sectionListView.setAdapter(sectionListAdapter);
		// Consume group clicks so sections cannot be collapsed
		this.sectionListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){
			@Override
			public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id){
				return true;
			}
		});
		sectionListView.setOnChildClickListener(this);
		// Show every section expanded from the start
		final int count = sectionListAdapter.getGroupCount();
		for (int position = 0; position < count; position++)
		{
			this.sectionListView.expandGroup(position);
		}
		return view;
	}

	/**
	 * Item order here is display order, while ids need not be sequential: 1001, 1044 and 1045 sit
	 * among 100 to 109 and only have to match onChildClick's cases.
	 */
	private List<Section> createMenu()
	{
		final List<Section> sectionList = new ArrayList<Section>();

		final Section afterEffectsSection = new Section("After-Effects (BETA)");
		afterEffectsSection.addSectionItem(100L, "Image Size", "afxsize");

		afterEffectsSection.addSectionItem(1001L, "Switch to Holo Mode", "thumbwhite");

		afterEffectsSection.addSectionItem(101L, "Rotation", "rotate");
		afterEffectsSection.addSectionItem(102L, "Sepia Toning", "sepia");
		afterEffectsSection.addSectionItem(103L, "Sharpness", "sharpness");
		afterEffectsSection.addSectionItem(104L, "Contrast", "contrast");
		afterEffectsSection.addSectionItem(1044L, "Saturation", "saturation");
		afterEffectsSection.addSectionItem(1045L, "Brightness", "bright");
		afterEffectsSection.addSectionItem(105L, "Snow Effect", "snow");
		afterEffectsSection.addSectionItem(106L, "Gaussian Blur", "blur");
		afterEffectsSection.addSectionItem(107L, "Mean Removal", "mean");
		afterEffectsSection.addSectionItem(108L, "Flip", "flip");
		afterEffectsSection.addSectionItem(109L, "Rounded Corners", "round");

		sectionList.add(afterEffectsSection);
		return sectionList;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Every menu id fits in an int, so the cast loses nothing; an id with no case falls
		// through and nothing happens.
		switch ((int)id) {
		case 109:
			HDRCamera.round();
			break;
		case 105:
			HDRCamera.snow();
			break;
		case 102:
			HDRCamera.colorbalance();
			break;
		case 100:
			HDRCamera.size();
			break;
		case 104:
			HDRCamera.contrast();
			break;
		case 103:
			HDRCamera.sharpness();
			break;
		case 101:
			HDRCamera.rotation();
			break;
		case 107:
			HDRCamera.mean();
			break;
		case 106:
			HDRCamera.blur();
			break;
		case 108:
			HDRCamera.flip();
			break;
		// Ends the HDR camera before opening CameraActivity, then finishes the hosting activity so
		// back does not return to it.
		case 1001:
			HDRCamera.end();
			Intent intentfx = new Intent(mContext, CameraActivity.class);
			startActivity(intentfx);
			getActivity().finish();
			break;
		case 1044:
			HDRCamera.saturation();
			break;
		case 1045:
			HDRCamera.brightness();
			break;
		}
		// Always reports the click as unhandled, whatever the id.
		return false;
	}
}
