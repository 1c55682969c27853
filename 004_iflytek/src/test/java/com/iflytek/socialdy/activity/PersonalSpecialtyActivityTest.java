/*
 * Drives the personal-specialty picker through Robolectric. Each test stubs the FXPARTY1101 skill
 * list before the screen starts, toggles the CheckBox tags in its grid and presses the confirm
 * button. It then reads either the result the screen returns or the toast that refuses it. The
 * first test also adds a custom tag through the popup; the second checks the lower and upper
 * limits on how many tags may be chosen.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PersonalSpecialtyActivityTest extends ScreenTestBase {

    /**
     * The reply is stubbed before start because the screen asks for the list while it starts; the
     * specialty extra is the preselected tag and noChoiceSkill is passed empty.
     */
    private PersonalSpecialtyActivity_ open(String skills, String specialty) {
        server.put("FXPARTY1101", skills);
        return start(PersonalSpecialtyActivity_.class,
                new Intent().putExtra("specialty", specialty).putExtra("noChoiceSkill", ""));
    }

    private static CheckBox tag(PersonalSpecialtyActivity_ screen, int index) {
        return (CheckBox) screen.mGridLayout.getChildAt(index);
    }

    @Test
    public void theChosenSpecialtiesAndANewTagGoBackToTheReport() {
        PersonalSpecialtyActivity_ screen = open("[{\"value\":\"唱歌\"},{\"value\":\"书法\"},{\"value\":\"下棋\"}]", "唱歌");

        // The skill list is requested with type 3.
        assertEquals("3", sent("FXPARTY1101").fields.get("type"));
        assertEquals(4, screen.mGridLayout.getChildCount());
        assertTrue(tag(screen, 0).isChecked());
        assertFalse(tag(screen, 1).isChecked());
        // Checks 书法, so with the preselected 唱歌 and the tag added next, three tags end up chosen.
        click(tag(screen, 1));

        click(screen.findViewById(R.id.add_skills));
        View popup = latestPopup().getContentView();
        ((EditText) popup.findViewById(R.id.edit_skill)).setText("摄影");
        click(popup.findViewById(R.id.tv_ok));
        // Confirming the popup makes the screen fetch the list again, hence a second FXPARTY1101
        // request.
        assertEquals(2, count("FXPARTY1101"));
        assertEquals("摄影", tag(screen, 3).getText().toString());

        click(screen.findViewById(R.id.image_right));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result joins the checked tags with commas in grid order.
        assertEquals("唱歌,书法,摄影", shadowOf(screen).getResultIntent().getStringExtra("intent_skills"));
    }

    @Test
    public void betweenOneAndTenSpecialtiesMustBeChosen() {
        // Builds eleven tags, 特长1 to 特长11, one more than the screen allows.
        StringBuilder skills = new StringBuilder("[");
        for (int i = 1; i <= 11; i++) {
            skills.append(i > 1 ? "," : "").append("{\"value\":\"特长").append(i).append("\"}");
        }
        PersonalSpecialtyActivity_ screen = open(skills + "]", "");
        // With an empty specialty nothing is preselected, so confirming shows the empty-choice
        // toast.
        click(screen.findViewById(R.id.image_right));
        assertEquals("个人特长不能为空", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 11; i++) {
            click(tag(screen, i));
        }
        click(screen.findViewById(R.id.image_right));
        assertEquals("个人特长最多选择10项", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Unchecking the eleventh tag leaves ten, which is within the limit, so the screen
        // finishes.
        click(tag(screen, 10));
        click(screen.findViewById(R.id.image_right));
        assertTrue(screen.isFinishing());
    }
}
