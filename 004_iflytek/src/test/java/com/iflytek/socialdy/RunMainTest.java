/*
 * Runs RunMain.main with mock.data.dir set to a temporary folder. It then reads the JSON file
 * named by a fresh BranchSourceBo's path and parses it with the bean's own getBean.
 */
package com.iflytek.socialdy;

import static org.junit.Assert.assertEquals;

import com.iflytek.socialdy.bean.BranchSourceBo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Under Robolectric: the bean's request code comes from Constant, which asks Android for paths. */
@RunWith(RobolectricTestRunner.class)
public class RunMainTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test public void writesTheSampleReplyUnderTheRequestCodeOfItsBean() throws Exception {
        System.setProperty("mock.data.dir", dir.getRoot().getPath());
        try {
            RunMain.main(new String[0]);
        } finally {
            // Cleared even on failure, so later tests never see the folder.
            System.clearProperty("mock.data.dir");
        }
        BranchSourceBo bean = new BranchSourceBo();
        String text = new String(Files.readAllBytes(new File(dir.getRoot(), bean.getPath() + ".json").toPath()),
                StandardCharsets.UTF_8);
        BranchSourceBo read = (BranchSourceBo) BranchSourceBo.getBean(bean.getClassType(), text, null);
        // The written reply must parse back into 30 pages and 10 rows, with the expected title on
        // the third row.
        assertEquals(30, read.totalPages);
        assertEquals(10, read.rows.size());
        assertEquals("方法十多个", read.rows.get(2).title);
    }
}
