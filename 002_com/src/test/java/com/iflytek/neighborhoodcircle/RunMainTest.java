/*
 * Runs RunMain.main with mock.data.dir pointing at a temporary folder. It then reads back the JSON
 * files written there, each named by a bean's getPath code plus ".json". Each file is parsed
 * through that bean's own getBean, and one known field is checked.
 */
package com.iflytek.neighborhoodcircle;

import static org.junit.Assert.assertEquals;

import com.iflytek.neighborhoodcircle.bean.HomeCircleBean;
import com.iflytek.neighborhoodcircle.bean.LoopImageBean;
import com.iflytek.neighborhoodcircle.bean.TopicRowBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class RunMainTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test public void writesTheSampleRepliesUnderTheirRequestCodes() throws Exception {
        System.setProperty("mock.data.dir", dir.getRoot().getPath());
        try {
            RunMain.main(new String[0]);
        } finally {
            // The property is cleared in finally, so a failing run does not leak the folder into
            // other tests.
            System.clearProperty("mock.data.dir");
        }
        LoopImageBean loop = new LoopImageBean();
        List<?> images = (List<?>) LoopImageBean.getBean(loop.getClassType(), text(loop.getPath()), null);
        // The second image of the loop list.
        assertEquals("http://pica.nipic.com/2007-12-21/20071221115523539_2.jpg", ((LoopImageBean) images.get(1)).path);
        TopicRowBean topics = new TopicRowBean();
        TopicRowBean page = (TopicRowBean) TopicRowBean.getBean(topics.getClassType(), text(topics.getPath()), null);
        assertEquals("张三", page.rows.get(0).createUserName);
        HomeCircleBean circle = new HomeCircleBean();
        // This is set before getPath is read, because the file read below is named by that path.
        circle.setWhitchPath(1);
        List<?> circles = (List<?>) HomeCircleBean.getBean(circle.getClassType(), text(circle.getPath()), null);
        // The fifth circle in the list has id "4".
        assertEquals("4", ((HomeCircleBean) circles.get(4)).id);
    }

    /**
     * The file is read as UTF-8 so that Chinese text such as the user name compares correctly.
     */
    private String text(String code) throws Exception {
        return new String(Files.readAllBytes(new File(dir.getRoot(), code + ".json").toPath()), StandardCharsets.UTF_8);
    }
}
