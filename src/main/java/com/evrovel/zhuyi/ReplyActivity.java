/*
 * Posts a follow-up reply, with text and optional pictures, to the consultation named by the
 * "consult_id" extra. Pictures come from the camera (request 1, written to photoPath), the gallery
 * (request 2) or a preview screen (request 3, which returns the whole list as JSON). Each picture
 * is kept in imageAdapter as a URI string, and refreshPictures switches between the grid and the
 * add-picture area. submitReply sends the text and consult id, plus each picture shrunk and
 * compressed as pic1, pic2 and so on. With no pictures it sends an empty placeholder file from the
 * temp directory instead. The picture-choice dialog is built on first use and then reused.
 */
package com.evrovel.zhuyi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.PictureAdapter;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.ImageUtils;
import com.evrovel.zhuyi.util.JsonUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.util.UriUtils;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.view.PictureModeDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * 咨询追问
 */
public class ReplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds picture URI strings in the order they were added; the position of each one sets its
     * pic number on upload.
     */
    PictureAdapter imageAdapter;
    /**
     * Created lazily by showPictureDialog and kept for reuse; the cancel, take and pick handlers
     * each dismiss it.
     */
    private Dialog pictureDialog = null;
    private String content;
    /**
     * File the camera is asked to write to. It is kept across activity recreation through
     * onSaveInstanceState.
     */
    private String photoPath;
    private GridView pictureGrid;
    private LinearLayout addPictureLayout;
    private EditText contentInput;
    private String consultId;

    /**
     * The dialog's three buttons report to this activity's onClick. Its window is set to 90% of
     * the screen width: on a 1080-pixel-wide display, 1080 * 9 / 10 gives 972 pixels.
     */
    final void showPictureDialog() {
        if (pictureDialog == null) {
            View pictureView = LayoutInflater.from(this).inflate(R.layout.dialog_picture_mode, null);
            Button photoTakeButton = (Button) pictureView.findViewById(R.id.btn_take_photo);
            Button photoPickButton = (Button) pictureView.findViewById(R.id.btn_pick_photo);
            Button cancelButton = (Button) pictureView.findViewById(R.id.btn_cancel);
            photoTakeButton.setOnClickListener(this);
            photoPickButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            pictureDialog = new PictureModeDialog(this);
            pictureDialog.setContentView(pictureView);
            Window dialogWindow = pictureDialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            dialogWindow.setLayout(dm.widthPixels * 9 / 10, LayoutParams.WRAP_CONTENT);
        }
        pictureDialog.show();
    }

    /**
     * Expects content to have been set by onClick. Any failure while reading or compressing a
     * picture ends the whole submit with a toast, so no partial set of pictures is sent.
     */
    private void submitReply() {
        if (TextUtils.isEmpty(consultId)) {
            ToastUtils.show(this, R.string.no_consult_id);
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                RequestParams params = new RequestParams();
                params.put("content", content);
                params.put("consultId", consultId);
                if (imageAdapter != null && imageAdapter.getPictureCount() > 0) {
                    try {
                        // Field names are 1-based: the picture at index 0 goes as pic1, index 1 as
                        // pic2.
                        for (int i = 0; i < imageAdapter.getPictureCount(); i++) {
                            String filePath = UriUtils.getFilePath(this, Uri.parse(imageAdapter.getPicture(i)));
                            // Each picture is decoded with the size bounds 800 and 600, then
                            // ImageUtils compresses it toward a 200000-byte limit.
                            Bitmap bitmap = ImageUtils.decodeBitmap(filePath, 800, 600);
                            params.put("pic" + (i + 1), ImageUtils.compressToLimit(bitmap, 200000L));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(this, "图片读取失败，请重新选择");
                        return;
                    }
                } else {
                    // 没有图片时上传一个空的占位文件
                    File file = new File(getTempDir(), "zhuyi.txt");
                    // Errors while creating the file are only logged, and the request below is
                    // sent either way.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        params.put("temp", file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Sent only after the id and network checks have passed.
                ApiClient.request("/api/my/consult/addReply.do", params,
                    new ReplyCallback(ReplyActivity.this, this, CommonResult.class), ReplyActivity.this);
            }
        }
    }

    /**
     * Uses external storage when it is mounted and the app's internal files directory otherwise,
     * creating zhuyi/temp below it if needed. With the base path /sdcard the result is
     * /sdcard/zhuyi/temp.
     */
    private String getTempDir() {
        String basePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Environment.getExternalStorageDirectory()
            .getPath() : getFilesDir().getPath();
        File src = new File(basePath + File.separator + "zhuyi" + File.separator
            + "temp");
        if (!src.exists()) {
            src.mkdirs();
        }
        return basePath + File.separator + "zhuyi" + File.separator + "temp";
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden view keeps its space in the layout. The
     * adapter is only notified when it holds pictures.
     */
    private void refreshPictures() {
        if (imageAdapter.getPictureCount() > 0) {
            pictureGrid.setVisibility(View.VISIBLE);
            addPictureLayout.setVisibility(View.INVISIBLE);
            imageAdapter.notifyDataSetChanged();
        } else {
            pictureGrid.setVisibility(View.INVISIBLE);
            addPictureLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Request codes: 1 is the camera, 2 is a gallery pick and 3 is a preview return; other
            // codes are ignored.
            switch (requestCode) {
                case 1:
                    // The camera wrote the full image to photoPath, so the URI is built from that
                    // file rather than read from the result intent.
                    imageAdapter.addPicture(Uri.fromFile(new File(photoPath)).toString());
                    refreshPictures();
                    break;
                case 2:
                    // The gallery returns the picked item's content URI in the intent data.
                    imageAdapter.addPicture(data.getData().toString());
                    refreshPictures();
                    break;
                case 3:
                    // The preview screen returns the remaining list as JSON, so the current list
                    // is replaced rather than added to.
                    String jsonData = data.getStringExtra("json_data");
                    List<String> urls = JsonUtils.fromJson(jsonData,
                        new PictureListTypeToken(this).getType());
                    imageAdapter.clear();
                    imageAdapter.addPictures(urls);
                    refreshPictures();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                // Content is trimmed only for the emptiness check; submitReply sends the untrimmed
                // text.
                content = contentInput.getText().toString();
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.show(this, getResources().getString(R.string.consult_conent_hint));
                } else {
                    submitReply();
                }
                break;
            case R.id.linearlayout_add_picture:
                showPictureDialog();
                break;
            case R.id.btn_cancel:
                if (pictureDialog != null) {
                    pictureDialog.dismiss();
                }
                break;
            case R.id.btn_take_photo:
                if (pictureDialog != null) {
                    pictureDialog.dismiss();
                }
                // The file name comes from the current time in milliseconds, so successive photos
                // get different files in the temp directory.
                photoPath = getTempDir() + File.separator + System.currentTimeMillis() + ".jpg";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                // return-data false asks the camera app not to put a bitmap in the result, because
                // the image goes to the EXTRA_OUTPUT file.
                intent.putExtra("return-data", false);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_pick_photo:
                if (pictureDialog != null) {
                    pictureDialog.dismiss();
                }
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                // Limits the pick to image MIME types.
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path so that request 1 can still find its file if the activity
        // is recreated while the camera is open.
        outState.putString("photo_path", photoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A camera result may reach a recreated screen, so the photo's path comes back with the state.
        if (savedInstanceState != null)
            photoPath = savedInstanceState.getString("photo_path");
        setContentView(R.layout.activity_reply);
        // May be null; submitReply checks it and shows a toast before sending anything.
        consultId = getIntent().getStringExtra("consult_id");
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("咨询追问");
        findViewById(R.id.btn_back).setOnClickListener(this);
        Button rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("提交");
        rightButton.setOnClickListener(this);
        contentInput = (EditText) findViewById(R.id.tv_consult_content);
        addPictureLayout = (LinearLayout) findViewById(R.id.linearlayout_add_picture);
        addPictureLayout.setOnClickListener(this);
        pictureGrid = (GridView) findViewById(R.id.common_gridview);
        imageAdapter = new PictureAdapter(this);
        pictureGrid.setAdapter(imageAdapter);
        pictureGrid.setOnItemClickListener(new ReplyItemClickListener(this));
    }

}
