/*
 * Lets the user pick up to five pictures from the device, or take a new photo, and hands the
 * chosen paths back to the caller. onCreate seeds the selection with PhotoUtil's list plus any
 * "addimagelist" paths. A background thread then queries MediaStore, builds one ImageFloder per
 * picture folder and remembers the folder with the most pictures. A Handler message brings control
 * back to the main thread, where bindingData fills the grid. ImageAdapter puts a camera cell first
 * and toggles full paths in mSelectedImage; the popup, preview, bus events and the result all work
 * on that one list.
 */
package com.iflytek.socialdy.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.ImageFloder;
import com.iflytek.socialdy.customui.IndiTextView;
import com.iflytek.socialdy.customui.SinglePopupWindow;
import com.iflytek.socialdy.utils.ImageLoader;
import com.iflytek.socialdy.utils.PhotoUtil;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 相机胶卷: a grid of the pictures of one folder (the fullest at first, another from the title's
 * folder list), the first cell taking a photo. Up to five are chosen; in mode 1 the choice goes
 * back as "selectedImage" with "isClick" (the artwork toggle).
 */
public class CameraFilmActivity extends CircleBaseActivity implements View.OnClickListener{
    ImageView mIvChoiceArtWork;
    LinearLayout mImagePreview;
    GridView mShowPictrue;
    private static final String TAG = "CameraFilmActivity";
    LinearLayout mShowSelectedImageCount; //显示已选择图片张数的布局
    private ProgressDialog mProgressDialog;
    private static final int RESULT_DELETE = 2;
    public static final int MODE_FOR_CIRCLE = 1;
    /**
     * Changes after the scan: the folder popup points it at the chosen folder. It stays null when
     * the scan finds no picture folder.
     */
    private File mImgDir; //图片数量最多的文件夹
    /**
     * One entry per distinct picture folder, in cursor order. It is filled on the scanning thread
     * and then read by the popup and its selection listener.
     */
    private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();
    /**
     * Folders already seen during the scan, so that each folder gets one ImageFloder. It is set to
     * null once the scan ends, since only scanImages reads it.
     */
    private HashSet<String> mDirPaths = new HashSet<String>();
    TextView mSelectedImageCount, mTvComplete;
    IndiTextView mTvImageChoiceCountAnother;
    /**
     * The largest picture count seen so far. A folder replaces mImgDir only when its count is
     * strictly larger, so on a tie the first folder in cursor order stays.
     */
    private int mPicsSize;
    View mTitleLayout;
    private Dialog dialog;
    private ImageAdapter mAdapter;
    public static final int SELECT_PIC_BY_TACK_PHOTO = 3;
    /**
     * Where the camera writes the new photo. It is set in takePhoto and read in onActivityResult
     * to add the photo's path to the selection.
     */
    private Uri imageUri;
    private TextView mCenterArrow;
    private ArrayList<String> mSelectedImage;
    private ArrayList<String> mAddimageList;
    private SinglePopupWindow mPopupWindow;
    /**
     * Bare file names of the shown folder, in the reverse of File.list order. The adapter joins
     * each one with its folder path.
     */
    private List<String> mImgs;
    /**
     * The "mode" extra; only MODE_FOR_CIRCLE makes the done button return a result.
     */
    private int mMode;
    private int totalCount = 0;
    private int count = 0;
    /**
     * Created with the activity on the main thread, so its messages run there, where views may be
     * touched. Any message, whatever its what value, dismisses the progress dialog and binds the
     * grid.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mProgressDialog.dismiss();
            bindingData();
        }
    };

    /**
     * Whichever branch runs, the adapter adds its camera cell ahead of any names, so the grid
     * still offers the camera when no folder was found.
     */
    private void bindingData() {
        if (mImgDir == null) {
            mAdapter = new ImageAdapter(CameraFilmActivity.this, mImgs, "");
            mShowPictrue.setAdapter(mAdapter);
            Toast.makeText(getApplicationContext(), "一张图片也没有", Toast.LENGTH_SHORT).show();
        } else {
            // Arrays.asList gives a fixed-size list, which Collections.reverse can still reorder
            // in place.
            mImgs = Arrays.asList(mImgDir.list(new FilterPictrue()));
            Collections.reverse(mImgs);
            mAdapter = new ImageAdapter(CameraFilmActivity.this, mImgs, mImgDir.getAbsolutePath());
            mShowPictrue.setAdapter(mAdapter);
        }
    }

    private PopupWindow popupWindow;
    private boolean isClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_film);
        // PhotoUtil's held data is cleared again in onDestroy.
        mSelectedImage = PhotoUtil.getsInstance().getDatas();
        // getExtras() must not be null here, so the caller has to supply the "mode" extra.
        mMode = getIntent().getExtras().getInt("mode");
        mAddimageList = getIntent().getStringArrayListExtra("addimagelist");
        KLog.w("onnnn", "onClick mMode=" + mMode + " list=" + mAddimageList);
        // Paths chosen earlier go to the front, keeping their order. The grid marks any cell whose
        // full path is in this list.
        if (mAddimageList != null) {
            mSelectedImage.addAll( 0, mAddimageList);
        }
        // Order matters. initView finds the views and inflates the title view that initEvent
        // needs, and getImages starts the scan. displayDialog must build the limit dialog before a
        // sixth pick or a photo attempt at five can show it.
        initView();
        getImages();
        initEvent();
        displayDialog();
        // The badge shows how many paths came in through "addimagelist".
        if (mAddimageList != null && mAddimageList.size() > 0) {
            mShowSelectedImageCount.setVisibility(View.VISIBLE);
            mSelectedImageCount.setText("" + mAddimageList.size());
        }
    }

    View centerRoot = null;

    @Override
    public void setContentView(int layoutResID) {
        // initActionBar runs before the layout is placed into the base activity's content frame.
        initActionBar();
        setAbContentView(layoutResID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PhotoUtil.getsInstance().clearDatas();
    }

    /**
     * Called on the scan thread at the end of scanImages, once mImageFloders is complete. Until
     * then, tapping the title does nothing, because initEvent checks mPopupWindow for null.
     */
    private void initPopupWindow() {
        mPopupWindow = new SinglePopupWindow(mImageFloders, this);
        mPopupWindow.setOnItemSelectedListener(new SinglePopupWindow.OnItemSelectedListener() {
            @Override
            public void onSelected(String typeId, String name, int postion) {
                // postion indexes mImageFloders. The folder is listed again from disk each time it
                // is chosen.
                ImageFloder floder = mImageFloders.get(postion);
                mImgDir = new File(floder.getDir());
                String[] names = mImgDir.list(new FilterPictrue());
                // File.list returns null when the path is not a readable directory; the title and
                // grid then stay as they were.
                mImgs = names == null ? null : Arrays.asList(names);
                if (mImgs != null) {
                    Collections.reverse(mImgs);
                    mCenterArrow.setText(name);
                    // A new adapter is made for each folder, but the selection list is shared.
                    // Picks made in other folders are marked again when their paths reappear.
                    mAdapter = new ImageAdapter(CameraFilmActivity.this, mImgs, mImgDir.getAbsolutePath());
                    mShowPictrue.setAdapter(mAdapter);
                }
            }
        });
    }

    /**
     * 扫描拿到所有的图片文件夹
     */
    private void getImages() {
        // Without mounted external storage no scan runs. No progress dialog is shown, mHandler
        // never fires, and the grid gets no adapter.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        // mHandler dismisses this dialog once the scan thread posts its message.
        mProgressDialog = ProgressDialog.show(this, null, "正在加载");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The MediaStore query and the folder listings run here, off the main thread.
                scanImages();
                mDirPaths = null;
                // The handler does not read the what value 0x110.
                mHandler.sendEmptyMessage(0x110);
            }
        }).start();
    }

    /**
     * Walks MediaStore image rows ordered by DATE_MODIFIED and records each parent folder once.
     * Pictures are counted by listing the folder with FilterPictrue, not by counting rows.
     * Example: rows in /a, /b, /a, where /a holds 4 matching files and /b holds 7, give two
     * ImageFloders and mImgDir = /b.
     */
    public void scanImages() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = CameraFilmActivity.this.getContentResolver();
        Cursor cursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "= ? or "
                        + MediaStore.Images.Media.MIME_TYPE + "= ?",
                new String[]{"image/jpeg",
                        "image/png", "image/gif"}, MediaStore.Images.Media.DATE_MODIFIED);
        // A null cursor skips both the folder list and the popup, leaving mImgDir null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                File parentFile = new File(path).getParentFile();
                if (parentFile == null)
                    continue;
                String dirPath = parentFile.getAbsolutePath();
                if (mDirPaths.contains(dirPath)) {
                    continue;
                } else {
                    mDirPaths.add(dirPath);
                    ImageFloder imageFloder = new ImageFloder();
                    imageFloder.setDir(dirPath);
                    // The folder's full path serves as both its dir and its display name.
                    imageFloder.setName(dirPath);
                    int picSize = 0;
                    // list returns null for an unreadable folder. That folder counts as zero
                    // pictures but is still added to the list.
                    String[] imageCount = parentFile.list(new FilterPictrue());
                    if (imageCount != null) {
                        picSize = imageCount.length;
                    }
                    mImageFloders.add(imageFloder);

                    if (picSize > mPicsSize) {
                        mPicsSize = picSize;
                        mImgDir = parentFile;
                    }
                }
            }
            cursor.close();
            initPopupWindow();
        }
    }

    /**
     * Matches by the ending of the name only, with exact case. It accepts all lower case or all
     * capitals for jpg, png, bmp and gif, and only lower-case .jpeg. A name like photo.Jpg is not
     * shown.
     */
    public static class FilterPictrue implements FilenameFilter {
        @Override
        public boolean accept(File dir, String filename) {
            if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg")
                    || filename.endsWith(".JPG") || filename.endsWith(".PNG")
                    || filename.endsWith(".bmp") || filename.endsWith(".BMP")
                    || filename.endsWith(".gif") || filename.endsWith(".GIF"))
                return true;
            else
                return false;
        }
    }

    private void initView() {
        mShowPictrue = (GridView) findViewById(R.id.gv_pictrue_stream);
        mTitleLayout = findViewById(R.id.title_layout);
        mIvChoiceArtWork = (ImageView) findViewById(R.id.iv_choice_artwork);
        mImagePreview = (LinearLayout) findViewById(R.id.ll_preview);
        mSelectedImageCount = (TextView) findViewById(R.id.tv_image_choice_count);
        mShowSelectedImageCount = (LinearLayout) findViewById(R.id.ll_show_selected_count);

        // initInFlate must run before initClickEvent, which sets up the done button that
        // initInFlate inflates.
        initInFlate();
        initClickEvent();
    }

    private void initInFlate() {
        // mInflater, titleTextLayout, text_color_id and the add*View methods are inherited from
        // the base activity. The title reads "相机胶卷" until a folder is picked from the popup.
        centerRoot = mInflater.inflate(R.layout.photo_arrow_down_icon, null);
        mCenterArrow = (TextView) centerRoot.findViewById(R.id.center_down_tv);
        mCenterArrow.setText("相机胶卷");
        mCenterArrow.setTextColor(getResources().getColor(text_color_id));
        mCenterArrow.setTextSize(20);
        titleTextLayout.addView(centerRoot);

        View leftView = mInflater.inflate(R.layout.btn_back, null);
        leftView.setOnClickListener(this);
        addLeftView(leftView);

        // Clicks on this view go to onClick, which reaches switchActivity only when the view's id
        // is tv_image_choice_count_another.
        View rightView = mInflater.inflate(R.layout.choice_img_complete,null);
        mTvImageChoiceCountAnother = (IndiTextView) rightView.findViewById(R.id.tv_image_choice_count_another);
        rightView.setOnClickListener(this);
        addRightView3(rightView);
    }

    private void initClickEvent() {
        // With nothing preloaded, the done button starts disabled and dimmed. Otherwise it shows
        // the preloaded count in white.
        if (mAddimageList == null || mAddimageList.size() == 0) {
            mTvImageChoiceCountAnother.setUnClickable();
            mTvImageChoiceCountAnother.setComplete();
            mTvImageChoiceCountAnother.setTextColor(Color.parseColor("#77000000"));
        } else {
            mTvImageChoiceCountAnother.setTitle(mAddimageList.size());
            mTvImageChoiceCountAnother.setTextColor(Color.parseColor("#ffffff"));
        }
        mImagePreview.setOnClickListener(this);
        mIvChoiceArtWork.setOnClickListener(this);
    }

    private void initEvent() {
        // The title opens the folder popup only once the scan has built it.
        centerRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.show(titleLayout);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_choice_artwork:
                selectArtWork();
                break;

            case R.id.ll_preview:
                // Preview opens only with a non-empty selection. Its result comes back through
                // onActivityResult under request code SELECT_PIC_BY_TACK_PHOTO.
                if (mSelectedImage.size() != 0) {
                    Intent intent = new Intent(CameraFilmActivity.this, BrowseActivity.class);
                    intent.putStringArrayListExtra("seletedImage", mSelectedImage);
                    intent.putExtra("tag", mMode);
                    KLog.d("onnnn", "ll_preview =" + mMode);
                    startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
                }
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.tv_image_choice_count_another:
                KLog.d("onnnn", "onClick mMode=" + mMode);
                switchActivity();
                break;
            // tv_know is the button inside the limit dialog built by displayDialog.
            case R.id.tv_know:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Flips the artwork flag and its icon. The flag is returned as "isClick" only from
     * switchActivity.
     */
    private void selectArtWork() {
        if (isClicked == false) {
            isClicked = true;
            mIvChoiceArtWork.setImageResource(R.mipmap.dy_icon_checked);
        } else {
            isClicked = false;
            mIvChoiceArtWork.setImageResource(R.mipmap.circle_choose);
        }
    }
    /**
     * 圈子模式：返回已选择的图片
     */
    private void switchActivity() {
        // In any other mode the done button does nothing.
        if (mMode == MODE_FOR_CIRCLE) {
            Intent intentCircle = new Intent();
            intentCircle.putStringArrayListExtra("selectedImage", mSelectedImage);
            intentCircle.putExtra("isClick", isClicked);
            setResult(RESULT_OK, intentCircle);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d("SocialBaseActivity",
                "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
        // When the request and the result are both 3, the selection is returned as it stands,
        // without "isClick", and the screen closes.
        if (requestCode == SELECT_PIC_BY_TACK_PHOTO && resultCode == SELECT_PIC_BY_TACK_PHOTO) {
            Intent intentCircle = new Intent();
            intentCircle.putStringArrayListExtra("selectedImage", mSelectedImage);
            setResult(RESULT_OK, intentCircle);
            finish();
        }
        // RESULT_OK under this request code is handled as a finished camera shot. The photo's
        // path, taken from imageUri set in takePhoto, is appended and the list is returned at
        // once.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PIC_BY_TACK_PHOTO:
                    Intent intentCircle = new Intent();
                    mSelectedImage.add(imageUri.getPath());
                    intentCircle.putStringArrayListExtra("selectedImage", mSelectedImage);
                    setResult(RESULT_OK, intentCircle);
                    finish();
                    break;
            }
        }
    }

    /**
     * Builds the limit dialog without showing it. A missing title and a transparent window leave
     * only the prompt layout visible, and a touch outside closes it.
     */
    public void displayDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null);
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        initTextView(view);
    }

    private void initTextView(View view) {
        TextView mTvKnow = (TextView) view.findViewById(R.id.tv_know);
        mTvKnow.setOnClickListener(this);
    }

    /**
     * Bus events. "send_pic_success" closes the screen. "del_pic_success" re-syncs the badge, the
     * done button and every grid cell from the current size of the selection list.
     */
    @Subscribe
    public void updateData(String data) {
        if ("send_pic_success".equals(data)) {
            finish();
        } else if ("del_pic_success".equals(data)) {
            if (mSelectedImage.size() == 0) {
                mShowSelectedImageCount.setVisibility(View.INVISIBLE);
                mTvImageChoiceCountAnother.setComplete();
                mTvImageChoiceCountAnother.setTextColor(Color.parseColor("#77000000"));
                mTvImageChoiceCountAnother.setUnClickable();
            } else {
                mSelectedImageCount.setText(mSelectedImage.size() + "");
                mTvImageChoiceCountAnother.setTitle(mSelectedImage.size());
                mTvImageChoiceCountAnother.setTextColor(Color.parseColor("#ffffff"));
                mTvImageChoiceCountAnother.setClickable();
                mShowSelectedImageCount.setVisibility(View.VISIBLE);
            }

            // Redrawing re-runs getView, which checks only the cells whose paths are still in the
            // list.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The picture and the check mark of an image cell, kept in the cell's tag.
     */
    class ViewHolderDisplay {
        ImageView ivImage;
        ImageView ibSelect;
    }

    class ViewHolderCamera {
        ImageView ivCamera;
    }

    // 第一项为拍照入口，其余为图片
    public class ImageAdapter extends BaseAdapter implements View.OnClickListener {
        private Context mContext;
        private LayoutInflater inflater;
        private String mDirPath;
        private List<String> mImageList;

        final int TYPE_CAMERA = 0;
        final int TYPE_DISPLAY_IMAGE = 1;

        /**
         * Position 0 holds a placeholder "" for the camera cell, so picture i of datas sits at
         * position i + 1. The adapter copies datas into its own list, so later changes to datas do
         * not reach the grid.
         */
        public ImageAdapter(Context context, List<String> datas, String dirPath) {
            mContext = context;
            mDirPath = dirPath;
            mImageList = new ArrayList<String>();
            mImageList.add("");
            if (datas != null) {
                mImageList.addAll(datas);
            }
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mImageList == null ? 0 : mImageList.size();
        }

        @Override
        public Object getItem(int position) {
            return mImageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // With two view types, the grid hands back only a recycled view of the same type, so
            // the tag casts below always match.
            int type = getItemViewType(position);
            ViewHolderCamera holderCamera = null;
            ViewHolderDisplay holderDisplay = null;

            if (convertView == null) {
                switch (type) {
                    case TYPE_CAMERA:
                        convertView = inflater.inflate(R.layout.item_camera, parent, false);
                        holderCamera = new ViewHolderCamera();
                        holderCamera.ivCamera = (ImageView) convertView.findViewById(R.id.iv_camera);
                        convertView.setTag(holderCamera);
                        break;
                    case TYPE_DISPLAY_IMAGE:
                        convertView = inflater.inflate(R.layout.grid_item, parent, false);
                        holderDisplay = new ViewHolderDisplay();
                        holderDisplay.ivImage = (ImageView) convertView.findViewById(R.id.id_item_image);
                        holderDisplay.ibSelect = (ImageView) convertView.findViewById(R.id.id_item_select);
                        convertView.setTag(holderDisplay);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_CAMERA:
                        holderCamera = (ViewHolderCamera) convertView.getTag();
                        break;
                    case TYPE_DISPLAY_IMAGE:
                        holderDisplay = (ViewHolderDisplay) convertView.getTag();
                        break;
                }
            }

            switch (type) {
                case TYPE_CAMERA:
                    holderCamera.ivCamera.setOnClickListener(this);
                    break;
                case TYPE_DISPLAY_IMAGE:
                    // A recycled cell is first reset to the placeholder image, unchecked and
                    // undimmed. It is then marked again below if its path is chosen, so a reused
                    // view never keeps another picture's state.
                    holderDisplay.ivImage.setImageResource(R.mipmap.default_image);
                    holderDisplay.ibSelect.setImageResource(R.mipmap.img_no_choiced);
                    // Example: folder /sdcard/DCIM and name a.jpg give /sdcard/DCIM/a.jpg, the
                    // same string used as the selection key.
                    String path = mDirPath + "/" + mImageList.get(position);
                    ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, holderDisplay.ivImage);
                    holderDisplay.ivImage.setColorFilter(null);
                    holderDisplay.ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String imageUrl = mDirPath + "/" + mImageList.get(position);
                            Intent intent = new Intent(CameraFilmActivity.this, PreviewActivity.class);
                            // The position counts the camera cell, so the first picture is sent as
                            // 1.
                            intent.putExtra("position", position);
                            intent.putExtra("imageurl", imageUrl);
                            startActivity(intent);
                        }
                    });
                    final ViewHolderDisplay finalHolderDisplay = holderDisplay;
                    finalHolderDisplay.ibSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mShowSelectedImageCount.setVisibility(View.VISIBLE);
                            // 已经选择过该图片
                            if (mSelectedImage.contains(mDirPath + "/" + mImageList.get(position))) {
                                // List.remove(Object) drops the first entry equal to this path.
                                mSelectedImage.remove(mDirPath + "/" + mImageList.get(position));

                                finalHolderDisplay.ibSelect.setImageResource(R.mipmap.img_no_choiced);
                                finalHolderDisplay.ivImage.setColorFilter(null);
                                mSelectedImageCount.setText(mSelectedImage.size() + "");
                            } else {
                                //判断是否已经选择了5张图片

                                if (mSelectedImage.size() >= 5) {
                                    // At five picks, a new pick is refused and the limit dialog is
                                    // shown; nothing else changes.
                                    if (dialog != null) {
                                        dialog.show();
                                    }
                                    return;
                                }
                                mSelectedImage.add(mDirPath + "/" + mImageList.get(position));

                                finalHolderDisplay.ibSelect.setImageResource(R.mipmap.dy_icon_checked);
                                finalHolderDisplay.ivImage.setColorFilter(Color.parseColor("#77000000"));
                                mSelectedImageCount.setText(mSelectedImage.size() + "");
                            }
                            // After any change the size is between 0 and 5. The done button is
                            // enabled with the count, then disabled again below if the list has
                            // emptied.
                            if (mSelectedImage.size() <= 5) {
                                mTvImageChoiceCountAnother.setTitle(mSelectedImage.size());
                                mTvImageChoiceCountAnother.setTextColor(Color.parseColor("#ffffff"));
                                mTvImageChoiceCountAnother.setClickable();
                            }
                            if (mSelectedImage.size() == 0) {
                                mTvImageChoiceCountAnother.setComplete();
                                mTvImageChoiceCountAnother.setTextColor(Color.parseColor("#77000000"));
                                mTvImageChoiceCountAnother.setUnClickable();
                                mShowSelectedImageCount.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                    if (mSelectedImage.contains(mDirPath + "/" + mImageList.get(position))) {
                        holderDisplay.ibSelect.setImageResource(R.mipmap.dy_icon_checked);
                        holderDisplay.ivImage.setColorFilter(Color.parseColor("#77000000"));
                    }
                    break;
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the camera cell. The returned values equal TYPE_CAMERA and
            // TYPE_DISPLAY_IMAGE.
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_camera:
                    takePhoto();
                    break;
            }
        }

        /**
         * Refuses a photo at five picks. Otherwise PhotoUtil supplies the output Uri, which is
         * kept in imageUri so onActivityResult can add the photo's path when the camera returns
         * RESULT_OK.
         */
        public void takePhoto() {
            // 已经选择了5张图片时不再拍照
            if (mSelectedImage.size() >= 5) {
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
            imageUri = PhotoUtil.getPhotoUri(CameraFilmActivity.this);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(camera, SELECT_PIC_BY_TACK_PHOTO);

        }
    }
}
