/*
 * Holds six int constants in the form of the Android R.integer table. The names are alphabetical
 * but the values are not: abc_max_action_buttons has the lowest, 2131361792.
 */
package com.iflytek.socialdy;

public final class R$integer
{
    public static final int abc_config_activityDefaultDur = 2131361793;
    public static final int abc_config_activityShortDur = 2131361794;
    public static final int abc_max_action_buttons = 2131361792;
    public static final int animation_default_duration = 2131361795;
    public static final int cancel_button_image_alpha = 2131361796;
    public static final int status_bar_notification_info_maxnum = 2131361797;
}
