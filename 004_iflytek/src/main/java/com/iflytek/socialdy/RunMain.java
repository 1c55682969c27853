/*
 * Builds fixed sample data (lists of image, topic, education, group, nationality and skill beans,
 * plus paged row objects) and hands each result to saveJson2File on one shared Jave2JsonFile
 * instance, together with a name for the output. Each builder method works the same way: it fills
 * fresh bean instances field by field, adds them to a list or a paged wrapper, and finishes with a
 * single saveJson2File call. main creates the shared instance first and then runs only testSSS.
 * Every builder depends on that field already being set, so main must assign it before any of them
 * is called.
 */
package com.iflytek.socialdy;

import com.iflytek.socialdy.bean.ActivitiesListBO;
import com.iflytek.socialdy.bean.ActivitiesListRowBO;
import com.iflytek.socialdy.bean.ApplyerRowBO;
import com.iflytek.socialdy.bean.BranchSourceBo;
import com.iflytek.socialdy.bean.BranchSourceItemBean;
import com.iflytek.socialdy.bean.EducationBean;
import com.iflytek.socialdy.bean.LocationGroupBean;
import com.iflytek.socialdy.bean.LoopImageBean;
import com.iflytek.socialdy.bean.NationalityBean;
import com.iflytek.socialdy.bean.SkillBean;
import com.iflytek.socialdy.bean.TopicBean;
import com.iflytek.socialdy.bean.TopicRowBean;
import com.iflytek.socialservices.lib.base.Jave2JsonFile;

import java.util.ArrayList;

public class RunMain {
	/**
	 * Shared by every builder method and null until main assigns it, so calling a builder before
	 * main has run fails when the builder reaches saveJson2File.
	 */
	private static Jave2JsonFile mJave2JsonFile;
	public static void main(String[] args) {

		// Must come before the builder call below, because that builder calls saveJson2File on
		// this field.
		mJave2JsonFile = new Jave2JsonFile(null, RunMain.class);

		 // Only this builder runs. To produce a different data set, change this call to another
		 // builder in this class.
		 testSSS();
	}

	/**
	 * Collects three image beans in insertion order and names the output using getPath on the last
	 * bean built.
	 */
	public static void test1() {
		ArrayList<LoopImageBean> temp = new ArrayList<>();
		LoopImageBean mLoopImageBean = new LoopImageBean();
		mLoopImageBean.path = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
		temp.add(mLoopImageBean);
		// Reusing the variable with a new instance leaves the bean already in the list unchanged.
		// The later assignments only affect the new object.
		mLoopImageBean = new LoopImageBean();
		mLoopImageBean.path = "http://pica.nipic.com/2007-12-21/20071221115523539_2.jpg";
		temp.add(mLoopImageBean);
		mLoopImageBean = new LoopImageBean();
		mLoopImageBean.path = "http://img3.imgtn.bdimg.com/it/u=2971928540,3467120885&fm=21&gp=0.jpg";
		temp.add(mLoopImageBean);

		// At this point mLoopImageBean refers to the third bean, so the name comes from that
		// instance's getPath.
		mJave2JsonFile.saveJson2File(temp, mLoopImageBean.getPath());
	}

	/**
	 * 创建生活动态列表
	 */
	public static void test2() {
		// The paging fields are set directly and are not derived from the list. currentPage 1,
		// totalPages 3 and pageSize 20 are kept even though only three rows are added.
		TopicRowBean mTopicRowBean = new TopicRowBean();
		mTopicRowBean.currentPage = 1;
		mTopicRowBean.totalPages = 3;
		mTopicRowBean.pageSize = 20;
		
		ArrayList<TopicBean> topicList = new ArrayList<>();
		
		TopicBean mTopicBean = new TopicBean();
		mTopicBean.id = "1";
		mTopicBean.content = "春节期间大蜀山冬令营，叫上小伙伴我们约起来,春节期间大蜀山冬令营，叫上小伙伴我们约起来";
		mTopicBean.type = "1";		
		mTopicBean.createUserId = "1242342";
		mTopicBean.createUserName = "张三";		
		mTopicBean.createUserImg = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
		mTopicBean.praiseCount = "1242342";
		mTopicBean.isPrise = "0";		
		mTopicBean.modifyTime = "2016-02-02 11:23:20";
		
		// img is a single string joined from three entries, each followed by a comma except the
		// last, rather than a list field.
		mTopicBean.img = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg,"
				+ "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg,"
				+ "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
		topicList.add(mTopicBean);
		
		mTopicBean = new TopicBean();
		// The second and third entries repeat the first one's field values, including id "1", so
		// ids are not unique within this list.
		mTopicBean.id = "1";
		mTopicBean.content = "春节期间大蜀山冬令营，叫上小伙伴我们约起来,春节期间大蜀山冬令营，叫上小伙伴我们约起来";
		mTopicBean.type = "1";		
		mTopicBean.createUserId = "1242342";
		mTopicBean.createUserName = "张三";		
		mTopicBean.createUserImg = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
		mTopicBean.praiseCount = "1242342";
		mTopicBean.isPrise = "0";		
		mTopicBean.modifyTime = "2016-02-02 11:23:20";
		
		mTopicBean.img = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg,"
				+ "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg,"
				+ "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
		topicList.add(mTopicBean);
		
		mTopicBean = new TopicBean();
		mTopicBean.id = "1";
		mTopicBean.content = "春节期间大蜀山冬令营，叫上小伙伴我们约起来,春节期间大蜀山冬令营，叫上小伙伴我们约起来";
		mTopicBean.type = "1";		
		mTopicBean.createUserId = "1242342";
		mTopicBean.createUserName = "张三";		
		mTopicBean.createUserImg = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
		mTopicBean.praiseCount = "1242342";
		mTopicBean.isPrise = "0";		
		mTopicBean.modifyTime = "2016-02-02 11:23:20";
		mTopicBean.img = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg,"
				+ "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg,"
				+ "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
		topicList.add(mTopicBean);
		
		// rows is attached only after all three beans are added, so the wrapper passed on the next
		// line carries the full list.
		mTopicRowBean.rows = topicList;
		mJave2JsonFile.saveJson2File(mTopicRowBean,mTopicRowBean.getPath());
	}
	
	public static void test5() {
		// Only the paging fields are set here. rows is never assigned in this method, so the
		// wrapper goes to saveJson2File without rows from this code.
		ApplyerRowBO applyerRow = new ApplyerRowBO();
		applyerRow.currentPage = 1;
		applyerRow.totalPages = 3;
		applyerRow.pageSize = 10;
		new ArrayList<>();
		
		mJave2JsonFile.saveJson2File(applyerRow, applyerRow.getPath());
	}
	
	private static void testAAA(){
		ActivitiesListBO test = new ActivitiesListBO();
		test.rows = new ArrayList<>();
		// totalRows is a fixed 33 and does not follow the list: the ten rows added below give
		// rows.size() == 10.
		test.totalRows = 33;
		test.rows.add(new ActivitiesListRowBO("http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg",
				"什么鬼","4",5,4,10,"2016-06-26 13:00","中百仓储"));
		test.rows.add(new ActivitiesListRowBO("http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg",
				"搞什么飞机","4",5,4,10,"2016-06-26 13:00","中百仓储"));
		test.rows.add(new ActivitiesListRowBO("http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg",
				"搞不懂","5",5,4,8,"2016-06-26 13:00","中百仓储"));
		test.rows.add(new ActivitiesListRowBO("http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg",
				"和附件三","5",5,4,10,"2016-06-26 13:00","中百仓储"));
		test.rows.add(new ActivitiesListRowBO("http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg",
				"加快放假","6",6,4,10,"2016-06-26 13:00","中百仓储"));
		test.rows.add(new ActivitiesListRowBO("http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg",
				"打通","4",5,4,10,"2016-06-26 13:00","中百仓储"));
		test.rows.add(new ActivitiesListRowBO("http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg",
				"湖光山色","6",5,4,10,"2016-06-26 13:00","中百仓储"));
		test.rows.add(new ActivitiesListRowBO("http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg",
				"而且让台湾去干啥","4",5,4,10,"2016-06-26 13:00","中百仓储"));
		test.rows.add(new ActivitiesListRowBO("http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg",
				"几号放假","4",5,4,10,"2016-06-26 13:00","中百仓储"));
		test.rows.add(new ActivitiesListRowBO("http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg",
				"按日期为提供商","4",5,4,10,"2016-06-26 13:00","中百仓储"));
		// The output name is a literal here rather than coming from a bean's getPath.
		mJave2JsonFile.saveJson2File(test, "PARTY1009");
	}
	
	private static void testEducation(){
		// Builds seven entries with ids "1" to "7" as strings. List order matches id order because
		// each bean is appended right after its fields are set.
		ArrayList<EducationBean> tempList = new ArrayList<>();
		
		EducationBean mEducationBean = new EducationBean();
		mEducationBean.id = "1";
		mEducationBean.eduacation = "幼儿园";
		tempList.add(mEducationBean);
		
		mEducationBean = new EducationBean();
		mEducationBean.id = "2";
		mEducationBean.eduacation = "小学";
		tempList.add(mEducationBean);
		
		mEducationBean = new EducationBean();
		mEducationBean.id = "3";
		mEducationBean.eduacation = "初中";
		tempList.add(mEducationBean);
		
		mEducationBean = new EducationBean();
		mEducationBean.id = "4";
		mEducationBean.eduacation = "高中";
		tempList.add(mEducationBean);
		
		mEducationBean = new EducationBean();
		mEducationBean.id = "5";
		mEducationBean.eduacation = "大学";
		tempList.add(mEducationBean);
		
		mEducationBean = new EducationBean();
		mEducationBean.id = "6";
		mEducationBean.eduacation = "硕士";
		tempList.add(mEducationBean);
		
		mEducationBean = new EducationBean();
		mEducationBean.id = "7";
		mEducationBean.eduacation = "博士";
		tempList.add(mEducationBean);
		
		// The name comes from getPath on the last bean built (id "7").
		mJave2JsonFile.saveJson2File(tempList, mEducationBean.getPath());
	}
	
	private static void testGroup(){
		// Six group entries with ids "1" to "6", appended in id order.
		ArrayList<LocationGroupBean> tempList = new ArrayList<>();
		
		LocationGroupBean mGroupBean = new LocationGroupBean();
		mGroupBean.id = "1";
		mGroupBean.group = "滨湖启明星幼儿园党小组";
		tempList.add(mGroupBean);
		
		mGroupBean = new LocationGroupBean();
		mGroupBean.id = "2";
		mGroupBean.group = "滨湖启明星小学党小组";
		tempList.add(mGroupBean);
		
		mGroupBean = new LocationGroupBean();
		mGroupBean.id = "3";
		mGroupBean.group = "滨湖启明星初中党小组";
		tempList.add(mGroupBean);
		
		mGroupBean = new LocationGroupBean();
		mGroupBean.id = "4";
		mGroupBean.group = "滨湖启明星高中党小组";
		tempList.add(mGroupBean);
		
		mGroupBean = new LocationGroupBean();
		mGroupBean.id = "5";
		mGroupBean.group = "滨湖启明星大学党小组";
		tempList.add(mGroupBean);
		
		mGroupBean = new LocationGroupBean();
		mGroupBean.id = "6";
		mGroupBean.group = "滨湖启明星硕士党小组";
		tempList.add(mGroupBean);
		
		// The name is read from the sixth bean, the one mGroupBean still refers to.
		mJave2JsonFile.saveJson2File(tempList, mGroupBean.getPath());
	}
	
	private static void testNationlity(){
		// Seven entries with ids "1" to "7" as strings. Each uses the nationlity field, and the
		// list keeps them in insertion order.
		ArrayList<NationalityBean> tempList = new ArrayList<>();
		
		NationalityBean mNationality = new NationalityBean();
		mNationality.id = "1";
		mNationality.nationlity = "汉族";
		tempList.add(mNationality);
		
		mNationality = new NationalityBean();
		mNationality.id = "2";
		mNationality.nationlity = "蒙古族";
		tempList.add(mNationality);
		
		mNationality = new NationalityBean();
		mNationality.id = "3";
		mNationality.nationlity = "回族";
		tempList.add(mNationality);
		
		mNationality = new NationalityBean();
		mNationality.id = "4";
		mNationality.nationlity = "壮族";
		tempList.add(mNationality);
		
		mNationality = new NationalityBean();
		mNationality.id = "5";
		mNationality.nationlity = "鄂温克族";
		tempList.add(mNationality);
		
		mNationality = new NationalityBean();
		mNationality.id = "6";
		mNationality.nationlity = "苗族";
		tempList.add(mNationality);
		
		mNationality = new NationalityBean();
		mNationality.id = "7";
		mNationality.nationlity = "维吾尔族";
		tempList.add(mNationality);
		
		// The name comes from getPath on the seventh bean.
		mJave2JsonFile.saveJson2File(tempList, mNationality.getPath());
	}
	
	private static void testSSS(){
		// The only builder that main runs. It fills a paged wrapper whose totalPages (30) is set
		// independently of the ten rows added.
		BranchSourceBo tempBo = new BranchSourceBo();
		tempBo.totalPages = 30;
		// rows must be created before the add calls below; otherwise the first add would hit a
		// null list.
		tempBo.rows = new ArrayList<BranchSourceItemBean>();
		// Each row is built through the constructor with one string, not through field assignments
		// as in the list builders above.
		tempBo.rows.add(new BranchSourceItemBean(" ~(～￣▽￣)～"));
		tempBo.rows.add(new BranchSourceItemBean(" 啊答复单身"));
		tempBo.rows.add(new BranchSourceItemBean("方法十多个"));
		tempBo.rows.add(new BranchSourceItemBean("噶风格"));
		tempBo.rows.add(new BranchSourceItemBean("放弃爱国"));
		tempBo.rows.add(new BranchSourceItemBean("嘎哈发"));
		tempBo.rows.add(new BranchSourceItemBean("干啥"));
		tempBo.rows.add(new BranchSourceItemBean("啥的挥洒"));
		tempBo.rows.add(new BranchSourceItemBean("股份的呼声"));
		tempBo.rows.add(new BranchSourceItemBean("桂附地黄丸发"));
		// Like testAAA, this passes a literal output name instead of a getPath result.
		mJave2JsonFile.saveJson2File(tempBo, "FXPARTY1604");
	}

	private static void testSkill(){
		// Eleven skill entries with ids "1" to "11" as strings. Because the ids are strings, "10"
		// and "11" would sort before "2" under string comparison, although the list itself stays
		// in insertion order.
		ArrayList<SkillBean> tempList = new ArrayList<>();
		SkillBean mSkillBean = new SkillBean();
		mSkillBean.id = "1";
		mSkillBean.skill = "政策解读";
		tempList.add(mSkillBean);
		
		mSkillBean = new SkillBean();
		mSkillBean.id = "2";
		mSkillBean.skill = "理论研究";
		tempList.add(mSkillBean);
		
		mSkillBean = new SkillBean();
		mSkillBean.id = "3";
		mSkillBean.skill = "环境保护";
		tempList.add(mSkillBean);
		
		mSkillBean = new SkillBean();
		mSkillBean.id = "4";
		mSkillBean.skill = "法律维权";
		tempList.add(mSkillBean);
		
		mSkillBean = new SkillBean();
		mSkillBean.id = "5";
		mSkillBean.skill = "心理疏导";
		tempList.add(mSkillBean);
		
		mSkillBean = new SkillBean();
		mSkillBean.id = "6";
		mSkillBean.skill = "电脑技术";
		tempList.add(mSkillBean);
		
		mSkillBean = new SkillBean();
		mSkillBean.id = "7";
		mSkillBean.skill = "教育咨询";
		tempList.add(mSkillBean);
		
		mSkillBean = new SkillBean();
		mSkillBean.id = "8";
		mSkillBean.skill = "医疗服务";
		tempList.add(mSkillBean);
		
		mSkillBean = new SkillBean();
		mSkillBean.id = "9";
		mSkillBean.skill = "为老服务";
		tempList.add(mSkillBean);
		
		mSkillBean = new SkillBean();
		mSkillBean.id = "10";
		mSkillBean.skill = "文艺体育";
		tempList.add(mSkillBean);
		
		mSkillBean = new SkillBean();
		mSkillBean.id = "11";
		mSkillBean.skill = "物业维修";
		tempList.add(mSkillBean);
		
		// Runs on the last bean and before getPath, so whatever this call sets on that instance is
		// already in place when the next line reads getPath. Moving it after the save would mean
		// the name is read before the call takes effect.
		mSkillBean.setWhitchPath(1);
		mJave2JsonFile.saveJson2File(tempList, mSkillBean.getPath());
	}
}
