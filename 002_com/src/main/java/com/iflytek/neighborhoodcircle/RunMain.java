/*
 * Builds fixed sample data objects in memory and hands each one to a shared Jave2JsonFile helper
 * through saveJson2File, together with a path obtained from a bean's own getPath method. The main
 * method creates that helper first and then runs seven generator methods one after another. Each
 * generator fills one bean or list and makes exactly one save call. The generators share no data
 * with each other, only the helper.
 */
package com.iflytek.neighborhoodcircle;

import com.iflytek.neighborhoodcircle.bean.ApplyerRowBO;
import com.iflytek.neighborhoodcircle.bean.HomeCircleBean;
import com.iflytek.neighborhoodcircle.bean.LoopImageBean;
import com.iflytek.neighborhoodcircle.bean.MessageChatListBO;
import com.iflytek.neighborhoodcircle.bean.PersonCircleBean;
import com.iflytek.neighborhoodcircle.bean.PersonCircleRowBean;
import com.iflytek.neighborhoodcircle.bean.SendLetterBean;
import com.iflytek.neighborhoodcircle.bean.TopicBean;
import com.iflytek.neighborhoodcircle.bean.TopicRowBean;
import com.iflytek.socialservices.lib.base.Jave2JsonFile;

import java.util.ArrayList;

public class RunMain {

	/**
	 * Set only in main and read by every generator; calling a generator before main assigns it
	 * would fail with a NullPointerException.
	 */
	private static Jave2JsonFile mJave2JsonFile;

	public static void main(String[] args) {
		// Must run before any generator, since they all save through this instance.
		mJave2JsonFile = new Jave2JsonFile(null, RunMain.class);
		test1();
		test2();
		test3();
		test4();
		test5();
		testCircle();
		test6();
	}

    /**
     * Builds ten SendLetterBean entries in a MessageChatListBO and saves the whole wrapper under
     * the wrapper's own path.
     */
    private static void test6() {
        MessageChatListBO mMessageChatListBO = new MessageChatListBO();
        ArrayList<SendLetterBean> mDatas = new ArrayList<SendLetterBean>();
        for (int i = 0; i < 10; i++) {
            SendLetterBean mBean = null;
            // i%3 only takes the values 0, 1 and 2 for i from 0 to 9, so case 0 is built for i =
            // 0, 3, 6 and 9 (four beans), case 1 for i = 1, 4 and 7 (three beans), and case 2 for
            // i = 2, 5 and 8 (three beans).
            switch (i%3) {
                case 0:
                    mBean = new SendLetterBean("好好好", "20150922133423", "12345", "");
                    break;
                case 1:
                    mBean = new SendLetterBean("呵呵呵", "20160122133423", "1234566", "");
                    break;
                case 2:
                    mBean = new SendLetterBean("发版本啊", "20160123043423", "1234566", "");
                    break;
                default:
                    mBean = new SendLetterBean("问题一个接着一个", "20160123043423", "12345", "");
                    break;
            }
            mDatas.add(mBean);
        }

        // The list is attached only after all ten entries are added, so the saved wrapper holds
        // every entry.
        mMessageChatListBO.result = mDatas;
        mJave2JsonFile.saveJson2File(mMessageChatListBO, mMessageChatListBO.getPath());
    }

    /**
     * Saves a bare list of three LoopImageBean objects, each carrying only a path value.
     */
    public static void test1() {
        ArrayList<LoopImageBean> mDatas = new ArrayList<>();
        LoopImageBean mBean = new LoopImageBean();
        mBean.path = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mDatas.add(mBean);

        mBean = new LoopImageBean();
        mBean.path = "http://pica.nipic.com/2007-12-21/20071221115523539_2.jpg";
        mDatas.add(mBean);

        mBean = new LoopImageBean();
        mBean.path = "http://img3.imgtn.bdimg.com/it/u=2971928540,3467120885&fm=21&gp=0.jpg";
        mDatas.add(mBean);

        // The list itself is saved, and the target path is read from the last bean built rather
        // than from the list.
        mJave2JsonFile.saveJson2File(mDatas, mBean.getPath());
    }

    /**
     * Builds one page of TopicBean rows inside a TopicRowBean whose paging fields say page 1 of 3
     * with 20 per page, although only three rows are added.
     */
    public static void test2() {
        TopicRowBean mRowBean = new TopicRowBean();
        mRowBean.currentPage = 1;
        mRowBean.totalPages = 3;
        mRowBean.pageSize = 20;
        ArrayList<TopicBean> mDatas = new ArrayList<>();

        TopicBean mBean = new TopicBean();
        mBean.id = "1";
        mBean.content = "春节期间大蜀山冬令营，叫上小伙伴我们约起来,春节期间大蜀山冬令营，叫上小伙伴我们约起来";
        mBean.type="1";
        mBean.createUserId = "1242342";
        mBean.createUserName = "张三";
        mBean.createUserImg = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mBean.praiseCount = "1242342";
        mBean.isPrise = "0";
        mBean.modifyTime = "2016-02-02 11:23:20";
        // img holds several image addresses in one string joined by commas, not a list.
        mBean.img = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg," +
                "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg," +
                "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mDatas.add(mBean);

        // The second and third beans repeat the first bean's field values exactly, including id
        // "1".
        mBean = new TopicBean();
        mBean.id = "1";
        mBean.content = "春节期间大蜀山冬令营，叫上小伙伴我们约起来,春节期间大蜀山冬令营，叫上小伙伴我们约起来";
        mBean.type="1";
        mBean.createUserId = "1242342";
        mBean.createUserName = "张三";
        mBean.createUserImg = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mBean.praiseCount = "1242342";
        mBean.isPrise = "0";
        mBean.modifyTime = "2016-02-02 11:23:20";
        mBean.img = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg," +
                "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg," +
                "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mDatas.add(mBean);

        mBean = new TopicBean();
        mBean.id = "1";
        mBean.content = "春节期间大蜀山冬令营，叫上小伙伴我们约起来,春节期间大蜀山冬令营，叫上小伙伴我们约起来";
        mBean.type="1";
        mBean.createUserId = "1242342";
        mBean.createUserName = "张三";
        mBean.createUserImg = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mBean.praiseCount = "1242342";
        mBean.isPrise = "0";
        mBean.modifyTime = "2016-02-02 11:23:20";
        mBean.img = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg," +
                "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg," +
                "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mDatas.add(mBean);

        // rows is set after the list is complete, and the row bean, not the list, is what gets
        // saved.
        mRowBean.rows = mDatas;

        mJave2JsonFile.saveJson2File(mRowBean, mRowBean.getPath());
    }

    /**
     * Saves five HomeCircleBean entries with ids "0" to "4", each given setWhitchPath(1) before
     * its other fields.
     */
    public static void test3() {
        ArrayList<HomeCircleBean> mDatas = new ArrayList<>();
        HomeCircleBean mBean = new HomeCircleBean();
        mBean.setWhitchPath(1);
        mBean.imgUrl = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mBean.name = "喵星人";
        mBean.id = "0";
        mDatas.add(mBean);

        mBean = new HomeCircleBean();
        mBean.setWhitchPath(1);
        mBean.imgUrl = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mBean.name = "喵星人";
        mBean.id = "1";
        mDatas.add(mBean);

        mBean = new HomeCircleBean();
        mBean.setWhitchPath(1);
        mBean.imgUrl = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mBean.name = "喵星人";
        mBean.id = "2";
        mDatas.add(mBean);

        mBean = new HomeCircleBean();
        mBean.setWhitchPath(1);
        mBean.imgUrl = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mBean.name = "喵星人";
        mBean.id = "3";
        mDatas.add(mBean);

        mBean = new HomeCircleBean();
        mBean.setWhitchPath(1);
        mBean.imgUrl = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mBean.name = "喵星人";
        mBean.id = "4";
        mDatas.add(mBean);

        // getPath is read from the last bean, which was also given setWhitchPath(1).
        mJave2JsonFile.saveJson2File(mDatas, mBean.getPath());
    }

    /**
     * Same shape as test3 except that setWhitchPath receives 0 and only four beans are built, with
     * ids "1" to "4".
     */
    public static void test4() {
        ArrayList<HomeCircleBean> mDatas = new ArrayList<>();
        HomeCircleBean mBean = new HomeCircleBean();
        mBean.setWhitchPath(0);
        mBean.imgUrl = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mBean.name = "喵星人";
        mBean.id = "1";
        mDatas.add(mBean);

        mBean = new HomeCircleBean();
        mBean.setWhitchPath(0);
        mBean.imgUrl = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mBean.name = "喵星人";
        mBean.id = "2";
        mDatas.add(mBean);

        mBean = new HomeCircleBean();
        mBean.setWhitchPath(0);
        mBean.imgUrl = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mBean.name = "喵星人";
        mBean.id = "3";
        mDatas.add(mBean);

        mBean = new HomeCircleBean();
        mBean.setWhitchPath(0);
        mBean.imgUrl = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
        mBean.name = "喵星人";
        mBean.id = "4";
        mDatas.add(mBean);

        mJave2JsonFile.saveJson2File(mDatas, mBean.getPath());
    }

    /**
     * Saves an ApplyerRowBO that carries only paging values (page 1 of 3, 10 per page) and no
     * rows.
     */
    public static void test5() {
        ApplyerRowBO mRowBean = new ApplyerRowBO();
        mRowBean.currentPage = 1;
        mRowBean.totalPages = 3;
        mRowBean.pageSize = 10;
        new ArrayList<>();

        mJave2JsonFile.saveJson2File(mRowBean, mRowBean.getPath());
    }

    /**
     * Builds a PersonCircleRowBean with page 1 of 3 and 10 per page, holding three
     * PersonCircleBean entries.
     */
    public static void testCircle() {
        PersonCircleRowBean mRowBean = new PersonCircleRowBean();
        mRowBean.currentPage = 1;
        mRowBean.totalPages = 3;
        mRowBean.pageSize = 10;
        ArrayList<PersonCircleBean> mDatas = new ArrayList<>();
        // No fields are set on these beans, so each one is saved with whatever values its
        // constructor leaves.
        PersonCircleBean mBean = new PersonCircleBean();
        mDatas.add(mBean);

        mBean = new PersonCircleBean();
        mDatas.add(mBean);

        mBean = new PersonCircleBean();
        mDatas.add(mBean);

        mRowBean.rows = mDatas;
        // The row bean is saved under its own getPath value once rows has been assigned.
        mJave2JsonFile.saveJson2File(mRowBean, mRowBean.getPath());
    }
}
