/*
 * Opens one consumption record by id and checks that its place and time are shown as sent and its
 * amounts with two decimals.
 */
package com.iflytek.socialsecurityquery.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.iflytek.socialsecurityquery.ServerTest;

import org.junit.Test;

public class ConsumeDetailActivityTest extends ServerTest {

    @Test
    public void aRecordShowsItsAmountsWithCents() throws Exception {
        server.put("X4022", "{\"ZWFWJG\":\"药房\",\"FSSJ\":\"2025-01-02 10:00\",\"GRZHLJYE\":\"287.5\",\"SCYE\":\"300\",\"BCFSE\":\"12.5\"}");
        ConsumeDetailActivity_ screen = start(ConsumeDetailActivity_.class, new Intent().putExtra("id", "r1"));
        await(() -> screen.consumeMoney.getText().length() > 0);
        assertEquals("r1", sent("X4022").fields.get("id"));
        assertEquals("药房", screen.addressConsume.getText().toString());
        assertEquals("2025-01-02 10:00", screen.dateConsume.getText().toString());
        // Both balance views are expected to show GRZHLJYE, 287.5 becoming 287.50, and the spent
        // amount BCFSE 12.5 becomes 12.50.
        assertEquals("287.50", screen.curConsume.getText().toString());
        assertEquals("287.50", screen.consumed.getText().toString());
        assertEquals("12.50", screen.consumeMoney.getText().toString());
    }
}
