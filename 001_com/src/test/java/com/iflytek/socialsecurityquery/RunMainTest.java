/*
 * Runs RunMain.main with the mock.data.dir property pointing at a temporary folder, then reads
 * back the files it wrote, named after each bean's getPath() plus ".json", and parses them with
 * the beans' own getBean to check a few values.
 */
package com.iflytek.socialsecurityquery;

import static org.junit.Assert.assertEquals;

import com.iflytek.socialsecurityquery.bean.DetailInfoBo;
import com.iflytek.socialsecurityquery.bean.RelationBean;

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
        // Cleared in finally so a failing run does not leave the folder set for later tests in the
        // same JVM.
        System.setProperty("mock.data.dir", dir.getRoot().getPath());
        try {
            RunMain.main(new String[0]);
        } finally {
            System.clearProperty("mock.data.dir");
        }
        DetailInfoBo info = new DetailInfoBo();
        DetailInfoBo read = (DetailInfoBo) DetailInfoBo.getBean(info.getClassType(), text(info.getPath()), null);
        assertEquals("1120.45", read.monthAccount);
        assertEquals("11200.45", read.totalAccount);
        RelationBean relation = new RelationBean();
        @SuppressWarnings("unchecked")
        List<RelationBean> relations = (List<RelationBean>) RelationBean.getBean(relation.getClassType(), text(relation.getPath()), null);
        assertEquals(5, relations.size());
        assertEquals("兄弟", relations.get(1).relation);
    }

    private String text(String code) throws Exception {
        // Files are read as UTF-8, which keeps the Chinese relation names intact.
        return new String(Files.readAllBytes(new File(dir.getRoot(), code + ".json").toPath()), StandardCharsets.UTF_8);
    }
}
