package com.iflytek.smartzone.util;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Request building and local files shared by the screens.
 */
public class CommUtil {

	/** Request code that deletes a comment or a reply of a news item. */
	public static final String CODE_DELETE_COMMENT = "COMMENT_DELETE";

	/** The request envelope for the server: the request code and its parameters as JSON. */
	public static RequestData sendRequestData(String code, String json, Context context) {
		return sendRequestData(code, json);
	}

	public static RequestData sendRequestData(String code, String json) {
		return new RequestData(code, json);
	}

	/** The object as JSON text. */
	public static String changeJson(Object object) {
		return new Gson().toJson(object);
	}

	/** Deletes a comment (replyId blank) or a reply of a news item; the answer is not awaited. */
	public static void deleteComment(String discuzType, String contentId, String replyType,
			String commentId, String replyId, String userId, VolleyUtil volleyUtil) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("discuzType", discuzType);
		params.put("contentId", contentId);
		params.put("replyType", replyType);
		params.put("commentId", commentId);
		params.put("replyId", replyId);
		params.put("userId", userId);
		RequestData data = sendRequestData(CODE_DELETE_COMMENT, changeJson(params));
		EncryptionVO vo = EncryptionService.encrypt(new Gson().toJson(data), null);
		Map<String, String> form = new HashMap<String, String>();
		form.put("k", vo.getKey());
		form.put("d", vo.getData());
		volleyUtil.init("", form, 0x1005, 1, false, false, "");
	}

	/** The folder of the app's pictures, ending with "/". */
	public static String getImgFilePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ ConfigUtil.ROOT_FILE + "/" + ConfigUtil.FILE_IMG + "/";
	}

	/** Makes the folder of the file at path; false when it can't be made. */
	public static boolean checkFile(String path) {
		File dir = new File(path).getParentFile();
		return dir.isDirectory() || dir.mkdirs();
	}
}
