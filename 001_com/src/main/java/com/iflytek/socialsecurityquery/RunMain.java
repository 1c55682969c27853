/*
 * Builds fixed sample beans (one current-account detail, a four-entry record list and a five-entry
 * relation list) and passes each to one shared Jave2JsonFile through saveJson2File, with a path
 * read from a bean's getPath(). main must create that instance first, because every test method
 * reads the static field.
 */
package com.iflytek.socialsecurityquery;

import com.iflytek.socialsecurityquery.bean.DetailInfoBo;
import com.iflytek.socialsecurityquery.bean.RecordBo;
import com.iflytek.socialsecurityquery.bean.RelationBean;
import com.iflytek.socialservices.lib.base.Jave2JsonFile;

import java.util.ArrayList;
import java.util.List;

public class RunMain {
    /**
     * Shared by all three test methods and null until main assigns it.
     */
    private static Jave2JsonFile mJave2JsonFile;

    public static void main(String[] args) {
        // Assigned before any test method runs; calling a test method earlier would dereference
        // null.
        mJave2JsonFile = new Jave2JsonFile(null, RunMain.class);
        testCurrentInfo();
        testRecordList();
        testRelationList();
        System.out.print("nihao");
    }

    private static void testCurrentInfo() {
        DetailInfoBo infoBo = new DetailInfoBo();
        infoBo.monthAccount = "1120.45";
        infoBo.totalAccount = "11200.45";
        // A single bean is saved here, not a list, with its own getPath() as the target.
        mJave2JsonFile.saveJson2File(infoBo, infoBo.getPath());
    }

    private static void testRecordList() {
        List<RecordBo> recordBoList = new ArrayList<RecordBo>();
        final RecordBo recordBo1 = new RecordBo();
        recordBo1.FSSJ = "2015-09-10";
        recordBo1.ZWFWJG = "200";
        recordBo1.BCFSE = "药房购物";
        recordBoList.add(recordBo1);

        final RecordBo recordBo2 = new RecordBo();
        recordBo2.FSSJ = "2015-09-09";
        recordBo2.ZWFWJG = "20";
        recordBo2.BCFSE = "门诊收费";
        recordBoList.add(recordBo2);

        final RecordBo recordBo3 = new RecordBo();
        recordBo3.FSSJ = "2015-08-10";
        recordBo3.ZWFWJG = "400";
        recordBo3.BCFSE = "药房购物";
        recordBoList.add(recordBo3);

        final RecordBo recordBo5 = new RecordBo();
        recordBo5.FSSJ = "2015-07-10";
        recordBo5.ZWFWJG = "100";
        recordBo5.BCFSE = "门诊收费";
        recordBoList.add(recordBo5);
        // The whole four-entry list goes out in one call, with the path read from the last record
        // added.
        mJave2JsonFile.saveJson2File(recordBoList, recordBo5.getPath());
    }

    private static void testRelationList() {
        List<RelationBean> infoBoList = new ArrayList<RelationBean>();
        RelationBean myself = new RelationBean();
        myself.relation = "父母";
        RelationBean other = new RelationBean();
        other.relation = "兄弟";

        RelationBean other1 = new RelationBean();
        other1.relation = "老婆";

        RelationBean other2 = new RelationBean();
        other2.relation = "老公";

        RelationBean other3 = new RelationBean();
        other3.relation = "取消";

        infoBoList.add(myself);
        infoBoList.add(other);
        infoBoList.add(other1);
        infoBoList.add(other2);
        infoBoList.add(other3);
        // The list keeps insertion order, so the relations are saved in the order added above,
        // with the path read from the first bean.
        mJave2JsonFile.saveJson2File(infoBoList, myself.getPath());

    }
}
