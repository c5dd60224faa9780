/*
 * Describes groups of custom view attributes, each made of an int[] of attribute ids plus one int
 * constant per attribute that gives that attribute's slot in the array. A view passes the array to
 * the Android styled-attributes lookup and then reads each value at the matching slot constant, so
 * each index constant must stay in step with its array. Slots hold ascending ids, and the groups
 * follow one another with no gaps, from 0x7f010000 in CircleImageView to 0x7f01003b at the end of
 * gridPasswordView.
 */
package com.norrerio.std;

public final class R$styleable {

	/**
	 * Slots are fixed by array order, not by declaration order: border_color reads slot 1, the
	 * second id 0x7f010001, even though it is declared first.
	 */
	public static final int CircleImageView_border_color = 1;

	public static final int CircleImageView_border_width = 0;

	public static final int[] CircleImageView = { 0x7f010000, 0x7f010001 };

	// CustomViewBounds attributes
	
	public static final int CustomViewBounds_widthToheight = 0;

	/**
	 * This array has one entry, so its only index constant is 0, and its id, 0x7f010002, comes
	 * straight after the two CircleImageView ids.
	 */
	public static final int[] CustomViewBounds = { 0x7f010002 };	
	
	// Lock Pattern View Styles
	
	public static final int LockPatternView_arrowGreenUp = 7;

	public static final int LockPatternView_arrowRedUp = 8;

	public static final int LockPatternView_aspect = 0;

	public static final int LockPatternView_btnNormal = 2;

	public static final int LockPatternView_btnTouched = 3;

	public static final int LockPatternView_circleGreen = 5;

	public static final int LockPatternView_circleNormal = 4;

	public static final int LockPatternView_circleRed = 6;

	public static final int LockPatternView_line = 1;

	/**
	 * Nine ids, 0x7f010003 to 0x7f01000b, are matched by the nine constants above, which use each
	 * index from 0 to 8 once; arrowRedUp, at index 8, reads the last id, 0x7f01000b.
	 */
	public static final int[] LockPatternView = { 0x7f010003, 0x7f010004,
			0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b };	

			
	// ProgressWheel attributes
			
	public static final int ProgressWheel_barColorp = 3;

	public static final int ProgressWheel_barWidthp = 6;

	public static final int ProgressWheel_delayMillisp = 8;

	public static final int ProgressWheel_rimColorp = 4;

	public static final int ProgressWheel_rimWidthp = 5;

	public static final int ProgressWheel_spinSpeedp = 7;

	public static final int ProgressWheel_textColorp = 1;

	public static final int ProgressWheel_textSizep = 2;

	public static final int ProgressWheel_textp = 0;

	/**
	 * Every index constant in this group ends in p; delayMillisp, at index 8, reads 0x7f010014,
	 * and textp, at index 0, reads 0x7f01000c.
	 */
	public static final int[] ProgressWheel = { 0x7f01000c, 0x7f01000d,
			0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
			0x7f010013, 0x7f010014 };

	// RoundCornerProgress attrs

	public static final int RoundCornerProgress_rcAutoTextChange = 16;

	public static final int RoundCornerProgress_rcBackgroundColor = 9;

	public static final int RoundCornerProgress_rcBackgroundPadding = 1;

	public static final int RoundCornerProgress_rcBackgroundRadius = 2;

	public static final int RoundCornerProgress_rcHeaderColor = 7;

	public static final int RoundCornerProgress_rcIconPadding = 6;

	public static final int RoundCornerProgress_rcIconSize = 5;

	public static final int RoundCornerProgress_rcIconSrc = 4;

	/**
	 * rcMax at index 3 resolves to RoundCornerProgress[3], which is 0x7f010018, that is 0x7f010015
	 * plus 3.
	 */
	public static final int RoundCornerProgress_rcMax = 3;

	public static final int RoundCornerProgress_rcProgress = 0;

	public static final int RoundCornerProgress_rcProgressColor = 8;

	public static final int RoundCornerProgress_rcSecondaryProgress = 17;

	public static final int RoundCornerProgress_rcSecondaryProgressColor = 18;

	public static final int RoundCornerProgress_rcTextProgress = 11;

	public static final int RoundCornerProgress_rcTextProgressColor = 10;

	public static final int RoundCornerProgress_rcTextProgressPadding = 15;

	public static final int RoundCornerProgress_rcTextProgressSize = 13;

	public static final int RoundCornerProgress_rcTextProgressUnit = 12;

	public static final int RoundCornerProgress_rcTextProgressWidth = 14;

	/**
	 * This is the largest group, with nineteen ids from 0x7f010015 to 0x7f010027 and indices 0 to
	 * 18, so rcSecondaryProgressColor, at 18, reads the final slot.
	 */
	public static final int[] RoundCornerProgress = { 0x7f010015, 0x7f010016,
			0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
			0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
			0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
			0x7f010026, 0x7f010027 };

	// ScrollViewContainer

	public static final int ScrollViewContainer_space_height = 0;

	/**
	 * Three one-attribute groups follow in turn and take 0x7f010028, 0x7f010029 and 0x7f01002a,
	 * each read at index 0.
	 */
	public static final int[] ScrollViewContainer = { 0x7f010028 };
	
	// auto3d attribute
	
	public static final int auto3d_textSize = 0;

	public static final int[] auto3d = { 0x7f010029 };

	// card_name_id_verify_view attributes

	public static final int card_name_id_verify_view_is_for_invest = 0;

	public static final int[] card_name_id_verify_view = {
	0x7f01002a };

	// common_horizon_line attributes

	public static final int common_horizon_line_bg_color = 6;

	public static final int common_horizon_line_has_right_arrow = 4;

	public static final int common_horizon_line_logo_img = 3;

	public static final int common_horizon_line_padding = 5;

	public static final int common_horizon_line_right_text_color = 7;

	public static final int common_horizon_line_right_text_size = 8;

	public static final int common_horizon_line_title = 0;

	public static final int common_horizon_line_title_text_color = 2;

	public static final int common_horizon_line_title_text_size = 1;

	/**
	 * title, at index 0, reads 0x7f01002b, and right_text_size, at index 8, reads the last of the
	 * nine ids, 0x7f010033.
	 */
	public static final int[] common_horizon_line = { 0x7f01002b, 0x7f01002c,
			0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
			0x7f010032, 0x7f010033 };

	// gridPasswordView styles
	
	public static final int gridPasswordView_gridColor = 3;

	public static final int gridPasswordView_lineColor = 2;

	public static final int gridPasswordView_lineWidth = 4;

	public static final int gridPasswordView_passwordLength = 5;

	public static final int gridPasswordView_passwordTransformation = 6;

	public static final int gridPasswordView_passwordType = 7;

	public static final int gridPasswordView_textColor = 0;

	public static final int gridPasswordView_textSize2 = 1;

	/**
	 * Only the case of the first letter separates this group's name from the GridPasswordView
	 * style names; its eight ids end the run at 0x7f01003b, which passwordType reads at index 7.
	 */
	public static final int[] gridPasswordView = { 0x7f010034, 0x7f010035,
			0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a,
			0x7f01003b };
}
