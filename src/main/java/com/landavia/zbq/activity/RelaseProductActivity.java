/*
 * Runs a two-page form that creates a new product listing or edits an existing one, and uploads it
 * with its pictures as one multipart post. On create, GetTypeThread always loads categories,
 * brands, ship times and the code-list flag and builds the two category pickers. When the
 * launching intent carries a productid above zero, GetProductThread also loads that product and
 * fills the form. The two tasks run at once, and each one's handleResult copes with the other
 * finishing first. The shared images list feeds the picture grid, the photo-picker results and the
 * upload. Save runs chackInputText and then RelaseProductThread, and the tasks report progress and
 * toasts through mHandler.
 */
package com.landavia.zbq.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landavia.zbq.R;
import com.landavia.zbq.adapter.ReleaseImageAdapter;
import com.landavia.zbq.adapter.SlidePagerAdapter;
import com.landavia.zbq.json.ProductParser;
import com.landavia.zbq.json.TypeParser;
import com.landavia.zbq.model.PicProduct;
import com.landavia.zbq.model.ProductT;
import com.landavia.zbq.model.Type;
import com.landavia.zbq.net.FormFile;
import com.landavia.zbq.net.FunctionOfUrl;
import com.landavia.zbq.net.HHttp;
import com.landavia.zbq.net.NetAsyncTask;
import com.landavia.zbq.utils.AppDataKeeper;
import com.landavia.zbq.utils.AppToast;
import com.landavia.zbq.utils.ImageUtil;
import com.landavia.zbq.utils.PathUtil;
import com.landavia.zbq.utils.StringUtil;
import com.landavia.zbq.view.SelfViewPager;
import com.landavia.zbq.view.wheel.ArrayWheelAdapter;
import com.landavia.zbq.view.wheel.SelectBirthday;
import com.landavia.zbq.view.wheel.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds both form pages in a SelfViewPager and handles clicks on the title bar, buttons, toggles
 * and picker fields itself in onClick.
 */
@SuppressLint("HandlerLeak")
public class RelaseProductActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Form inputs spread over both pages; mEdtPinpaiType is also cast to the AutoCompleteTextView
     * act_all, so the layout must declare that view as an AutoCompleteTextView.
     */
    private EditText mEdtCode, mEdtName, mEdtPrice, mEdtDisCount, mEdtPinpaiType, mEdtProductNum,
            mEdtRemark, edt_saleprice, edt_two_code;
    /**
     * These fields are filled by code from the category pickers and the ship-time dialog, and are
     * tapped rather than typed into.
     */
    private TextView mEdtFenxType, mEdtProductType, edt_send;
    private ImageView iv_scan;
    private RadioButton rb_hiht, rb_show, rb_isbuy;
    private ReleaseImageAdapter gridviewAdapter;
    public static final int DEL_IMAGE = 0;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so each one
     * must stay distinct from the others.
     */
    public static final int AUTO_TEXT = 4;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    public static final int ADD_SCAN = 15;
    private GridView gv_images;
    public static final int CUT_PHOTO = 3;

    String TAG = "RelaseProductActivity";
    private Context context = this;
    private SelfViewPager mViewPager;//滑动容器
    private Button mBtnNext, mBtnSave;
    private List<View> m_subViews = new ArrayList<View>();//ViewPager的资源
    private SlidePagerAdapter mAdapter;//ViewPager的适配器
    private SelectBirthday wheelProduct, wheelGroup, wheelTest;
    /**
     * Grid position of the last tapped tile, recorded before the photo picker opens.
     */
    private int imagePosition = 0;
    /**
     * Cap on the images list: the "add" tile is re-appended only while the size is below this, and
     * the same number goes to the photo picker as maxCount.
     */
    private int maxImageNumber = 50;
    /**
     * Local paths or server URLs, followed by an "add" placeholder tile while there is room; two
     * pictures give ["a.jpg", "b.jpg", "add"], size 3, and a list holding only "add" counts as
     * having no pictures.
     */
    private ArrayList<String> images = new ArrayList<String>();
    private int xWidth = 1;
    private int yHeight = 1;
    /**
     * Bounds passed to ImageUtil.getLocalThumbImg when local pictures are shrunk before upload.
     */
    private int outputX = 800;
    private int outputY = 800;
    private String picPath = null;
    private String cutPath = null;

    private int bigTypePosistion = 0;
    private int smallTypePosistion = 0;
    private List<String> serverImages = new ArrayList<String>();

    /**
     * Zero means a new product; above zero switches to edit mode, which locks the barcode, loads
     * the product and sends the edit-product action.
     */
    private int productid = 0;
    /**
     * Both values are read from AppDataKeeper in onCreate and sent with every request, code under
     * the vc key.
     */
    private String companyid = null;
    List<ProductT> listProduct = new ArrayList<ProductT>();
    List<Type> listGroup = new ArrayList<Type>();
    private String code = "0";

    /**
     * Current category selection; the same four values are passed to both pickers' setSelected,
     * and disCountType is also sent as PriceType.
     */
    private int typeId = 0;
    private int typeId2 = 0;
    private int typeId3 = 0;
    private int disCountType = 0;
    /**
     * Set when the product picker is confirmed; at save time, if still null, it is taken from
     * wheelProduct.getLinkID() and sent as TypeId.
     */
    private String LinkId;
    /**
     * Each flag holds the negation of its radio button's checked state; GetProductThread sets them
     * that way, and onClick reads a flag to choose the new state and then flips it, so a
     * RadioButton that cannot uncheck itself on click still toggles.
     */
    private boolean ishihtcheck = false;
    private boolean isshowcheck = false;
    private boolean isbuycheck = false;

    private RelativeLayout rl_right;
    private LinearLayout ll_right, layout_button;

    /**
     * Used to hide the soft keyboard before a picker or dialog opens.
     */
    private InputMethodManager mInputManager;
    // 自动提示
    private AutoCompleteTextView act_all;
    private ArrayAdapter<String> adapter;
    /**
     * Null until GetTypeThread succeeds; the brand touch handler and the text watcher both check
     * for that before using it.
     */
    private String[] brandNames;

    private String[] parentGroup;
    private String[] parentItem;//组元素
    private String[] childItem;//子元素
    /**
     * Labels of the loaded product, handed to both pickers when GetTypeThread builds them.
     */
    private String mTagList;
    /**
     * Taken from the type result; it shows edt_two_code and turns on the code-list checks in
     * chackInputText.
     */
    private boolean is_show_qrcode = false;//标识售卖的产品是否显示二维码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relase);
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing extra yields 0, which means a new product.
        productid = getIntent().getIntExtra("productid", 0);
        // Read before any task starts, because each task's handleNetworkProcess sends code and
        // companyid.
        code = AppDataKeeper.readCode(this);
        companyid = AppDataKeeper.readCompanyid(this);
        // These title-bar fields are inherited from BaseActivity, as this class assigns them
        // without declaring them.
        mLeftBtn = (ImageView) findViewById(R.id.titleLeftBtn);
        mRightBtn = (ImageView) findViewById(R.id.titleRightBtn);
        mMsgTag = (ImageView) findViewById(R.id.titleMsgTag);
        mTitle = (TextView) findViewById(R.id.title);
        mViewPager = (SelfViewPager) findViewById(R.id.selfPager);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mBtnSave = (Button) findViewById(R.id.btn_save);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        layout_button = (LinearLayout) findViewById(R.id.layout_button);
        mTitle.setText(getResources().getString(R.string.title_upload_product));
        mLeftBtn.setImageResource(R.drawable.btn_back);

        rl_right = (RelativeLayout) findViewById(R.id.rl_right);
        rl_right.setVisibility(View.VISIBLE);
        iv_scan = (ImageView) findViewById(R.id.iv_scan);

        mRightBtn.setVisibility(View.INVISIBLE);
        mBtnNext.setVisibility(View.VISIBLE);
        mLeftBtn.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        // Both pages are inflated without a parent, so their child views are looked up on the
        // inflated roots rather than through the activity's findViewById.
        View viewFirst = getLayoutInflater().inflate(R.layout.view_relase_first, null);
        View viewUpload = getLayoutInflater().inflate(R.layout.view_relase_upload, null);
        rb_hiht = (RadioButton) viewFirst.findViewById(R.id.rb_hiht);
        rb_show = (RadioButton) viewFirst.findViewById(R.id.rb_show);
        rb_isbuy = (RadioButton) viewFirst.findViewById(R.id.rb_isbuy);
        edt_send = (TextView) viewFirst.findViewById(R.id.edt_send);
        gv_images = (GridView) viewFirst.findViewById(R.id.gv_images);
        mEdtName = (EditText) viewFirst.findViewById(R.id.edt_name);
        mEdtPrice = (EditText) viewFirst.findViewById(R.id.edt_price);
        edt_saleprice = (EditText) viewFirst.findViewById(R.id.edt_saleprice);
        mEdtDisCount = (EditText) viewFirst.findViewById(R.id.edt_discount);
        mEdtRemark = (EditText) viewUpload.findViewById(R.id.tv_remark);
        mEdtCode = (EditText) viewUpload.findViewById(R.id.edt_scancode);
        mEdtFenxType = (TextView) viewUpload.findViewById(R.id.edt_fenx_type);
        mEdtProductNum = (EditText) viewUpload.findViewById(R.id.edt_product_git);
        mEdtProductType = (TextView) viewUpload.findViewById(R.id.edt_product_type);
        mEdtPinpaiType = (EditText) viewUpload.findViewById(R.id.edt_pinpai_type);
        act_all = (AutoCompleteTextView) mEdtPinpaiType;
        initAutoText();
        edt_two_code = (EditText) viewUpload.findViewById(R.id.edt_two_code);
        // While the code-list field has focus, the title bar's right side swaps rl_right for the
        // scan icon; losing focus swaps it back.
        edt_two_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_right.setVisibility(View.VISIBLE);
                    iv_scan.setVisibility(View.VISIBLE);
                    rl_right.setVisibility(View.GONE);
                    iv_scan.setImageResource(R.drawable.qb_scan_btn_myqrcode_nor);
                } else {
                    ll_right.setVisibility(View.GONE);
                    iv_scan.setVisibility(View.GONE);
                    rl_right.setVisibility(View.VISIBLE);
                }
            }
        });
        // Every ACTION_DOWN opens the brand list screen with the loaded names and waits for an
        // AUTO_TEXT result; returning false lets the field still take focus and clicks.
        mEdtPinpaiType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (brandNames != null && brandNames.length > 0) {
                            Intent intent = new Intent(RelaseProductActivity.this, AutoTestViewActivity.class);
                            intent.putExtra("brand", brandNames);
                            startActivityForResult(intent, AUTO_TEXT);
                            overridePendingTransition(R.anim.menu_bottom_in, R.anim.menu_bottom_out);
                        } else {
                            AppToast.makeToast(RelaseProductActivity.this, "获取数据失败");
                        }
                        break;
                }
                return false;
            }
        });
        mEdtPinpaiType.setOnClickListener(this);
        edt_send.setOnClickListener(this);
        rb_hiht.setOnClickListener(this);
        rb_show.setOnClickListener(this);
        rb_isbuy.setOnClickListener(this);
        mEdtFenxType.setOnClickListener(this);
        mEdtProductType.setOnClickListener(this);
        // Page order matters: index 0 is the first page and index 1 the upload page, which
        // btn_next's toggling relies on.
        m_subViews.add(viewFirst);
        m_subViews.add(viewUpload);

        mAdapter = new SlidePagerAdapter(m_subViews);
        mViewPager.removeAllViews();
        mViewPager.setAdapter(mAdapter);

        gridviewAdapter = new ReleaseImageAdapter(this, images);
        // The grid starts with a single "add" tile.
        images.add("add");
        gv_images.setAdapter(gridviewAdapter);
        // Restores the brand and stock that RelaseProductThread saved during the last upload.
        mEdtPinpaiType.setText(AppDataKeeper.readPinPai(this));
        mEdtProductNum.setText(AppDataKeeper.readKuCun(this));
        // Only the "add" tile opens the photo picker; tapping a picture tile just records its
        // position.
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                imagePosition = position;
                if ("add".equals(images.get(position))) {
                    imagePosition = position;
                    pickPhoto();
                }
            }
        });

        // The type load always runs, and the product load runs only in edit mode.
        new GetTypeThread(mHandler).execute();
        if (productid > 0) {
            // The barcode cannot be changed while editing an existing product.
            mEdtCode.setEnabled(false);
            mEdtCode.setTextColor(getResources().getColor(R.color.item_text_color));
            new GetProductThread(mHandler).execute();
        }

    }

    // 品牌自动提示
    public void initAutoText() {
        // A threshold of 1 starts suggestions from the first typed character.
        act_all.setThreshold(1);
        act_all.setOnClickListener(this);
        act_all.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AutoCompleteTextView view = (AutoCompleteTextView) v;
                if (hasFocus) {
                    view.showDropDown();
                }
            }
        });
        act_all.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The adapter is rebuilt from the full brand array on each change once brands are
                // loaded, and ArrayAdapter filters it against the typed text.
                if (brandNames != null && brandNames.length > 0) {
                    // 数组数据填充adapter
                    adapter = new ArrayAdapter<String>(RelaseProductActivity.this,
                            android.R.layout.simple_dropdown_item_1line, brandNames);
                    // 设置adapter
                    act_all.setAdapter(adapter);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The same button moves between the pages and acts as the "previous" button on page 1;
            // the save button is visible only on page 1.
            case R.id.btn_next:
                if (mViewPager.getCurrentItem() == 0) {
                    mViewPager.setCurrentItem(1);
                    layout_button.setVisibility(View.VISIBLE);
                    mBtnSave.setVisibility(View.VISIBLE);
                    mBtnNext.setText(getResources().getString(R.string.title_previos));
                } else {
                    mViewPager.setCurrentItem(0);
                    layout_button.setVisibility(View.GONE);
                    mBtnSave.setVisibility(View.GONE);
                    mBtnNext.setText(getResources().getString(R.string.title_next));
                }
                break;
            case R.id.btn_save:
                // Only posts when every check passes; chackInputText shows its own message on
                // failure.
                if (chackInputText()) {
                    new RelaseProductThread(mHandler).execute();
                }
                break;
            // Same unsaved-data confirmation as the hardware back key in dispatchKeyEvent; the
            // activity closes only on the confirm button.
            case R.id.titleLeftBtn:
                String message = "正在编辑的资料未保存，数据可能丢失，是否返回？";
                AppToast.show(RelaseProductActivity.this, "提示", message, "退出", "继续", new AppToast.OnDialogClickListener() {

                    @Override
                    public void onConfirm() {
                        finish();
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            // Passes the current code list to the scan screen; the ADD_SCAN result replaces the
            // whole field text.
            case R.id.iv_scan:
                Intent scanIntent = new Intent(context, AddProductScanActivity.class);
                scanIntent.putExtra("qrcode", edt_two_code.getText().toString().trim());
                startActivityForResult(scanIntent, ADD_SCAN);
                overridePendingTransition(R.anim.menu_bottom_in, R.anim.menu_bottom_out);
                break;
            case R.id.edt_send:
                mInputManager.hideSoftInputFromWindow(edt_send.getWindowToken(), 0);
                // sendTime stays null until GetTypeThread succeeds, so the dialog cannot open
                // before then.
                if (sendTime != null && sendTime.length > 0) {
                    showSelectDialog();
                } else {
                    AppToast.makeToast(this, "数据获取失败");
                }
                break;
            // Toggle handling shared by all three radio buttons; see the flag fields for how the
            // flag and the checked state stay opposite.
            case R.id.rb_hiht:
                Log.d("七天后隐藏", ishihtcheck + "");
                if (ishihtcheck) {
                    rb_hiht.setChecked(true);
                    ishihtcheck = false;
                } else {
                    rb_hiht.setChecked(false);
                    ishihtcheck = true;
                }
                break;
            case R.id.rb_show:
                Log.d("商城立即显示", isshowcheck + "");
                if (isshowcheck) {
                    rb_show.setChecked(true);
                    isshowcheck = false;
                } else {
                    rb_show.setChecked(false);
                    isshowcheck = true;
                }
                break;
            case R.id.rb_isbuy:
                if (isbuycheck) {
                    rb_isbuy.setChecked(true);
                    isbuycheck = false;
                } else {
                    rb_isbuy.setChecked(false);
                    isbuycheck = true;
                }
                break;
            case R.id.edt_fenx_type:
                // The pickers are built only when the type load returned a non-empty list, so a
                // null one means nothing to pick from.
                if (wheelGroup == null) {
                    AppToast.makeToast(RelaseProductActivity.this, "数据获取失败");
                    break;
                }
                // Any view's window token in this activity's window serves to hide the keyboard,
                // here mEdtRemark's.
                mInputManager.hideSoftInputFromWindow(mEdtRemark.getWindowToken(), 0);
                wheelGroup.setAnimationStyle(R.style.MenuBottom);
                wheelGroup.showAtLocation((View) findViewById(R.id.layout_root), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.edt_product_type:
                if (wheelProduct == null) {
                    AppToast.makeToast(RelaseProductActivity.this, "数据获取失败");
                    break;
                }
                mInputManager.hideSoftInputFromWindow(mEdtRemark.getWindowToken(), 0);
                wheelProduct.setAnimationStyle(R.style.MenuBottom);
                wheelProduct.showAtLocation((View) findViewById(R.id.layout_root), Gravity.BOTTOM, 0, 0);
                break;

        }
    }

    /**
     * Ship-time options from the type result, shown in showSelectDialog.
     */
    String[] sendTime;

    /**
     * Shows the ship-time options on a non-cyclic wheel with 5 visible rows; OK copies the chosen
     * entry into edt_send.
     */
    private void showSelectDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("选择出货时间");
        final WheelView wheelLeft = new WheelView(this);
        wheelLeft.setVisibleItems(5);
        wheelLeft.setCyclic(false);
        wheelLeft.setViewAdapter(new ArrayWheelAdapter<String>(this, sendTime));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The wheel index maps straight into sendTime, since the wheel's adapter was built
                // from that same array.
                int Position = wheelLeft.getCurrentItem();
                edt_send.setText(sendTime[Position]);
                dialog.dismiss();
            }
        });
        dialog.setView(wheelLeft);

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 检查各输入项是否合法
     */
    private boolean chackInputText() {
        // Checks run in a fixed order; the first failing one shows its message and the result is
        // false, so one save shows at most one message.
        boolean result = true;
        String barcode = mEdtCode.getText().toString().trim();
        String title = mEdtName.getText().toString().trim();
        String typeFenx = mEdtFenxType.getText().toString();
        String productTypeName = mEdtProductType.getText().toString().trim();
        String inventory = mEdtProductNum.getText().toString().trim();
        String price = mEdtPrice.getText().toString().trim();
        String sendtime = edt_send.getText().toString().trim();
        String salePrice = edt_saleprice.getText().toString().trim();
        String mPrice = mEdtPrice.getText().toString().trim();

        // The limit counts Java chars, so 30 Chinese characters or 30 Latin letters both fit.
        if (title.length() == 0) {
            result = false;
            AppToast.showShortText(RelaseProductActivity.this, "请输入商品名！");
        } else if (title.length() > 30) {
            result = false;
            AppToast.showShortText(RelaseProductActivity.this, "名字不能超过30个汉字！");
        } else if (barcode.length() == 0) {
            result = false;
            AppToast.showShortText(RelaseProductActivity.this, "请输入有效的编号,编号不能为空！");
        } else if (inventory.length() == 0) {
            result = false;
            AppToast.showShortText(RelaseProductActivity.this, "请输入库存！");
        } else if (typeFenx.length() == 0 || productTypeName.length() == 0) {
            result = false;
            AppToast.showShortText(RelaseProductActivity.this, "请选择分类！");
        } else if (price.length() > 18 || (price.length() > 0 && ".".equalsIgnoreCase(price.substring(0, 1)))) {
            result = false;
            AppToast.showShortText(RelaseProductActivity.this, "请输入有效的价格！");
        } else if (images.size() <= 1) {
            result = false;
            AppToast.showShortText(RelaseProductActivity.this, "请选择图片！");
        } else if (sendtime.length() == 0) {
            result = false;
            AppToast.showShortText(RelaseProductActivity.this, "请选择工期");
        } else if (salePrice.length() == 0 || mPrice.length() == 0) {
            result = false;
            AppToast.showShortText(RelaseProductActivity.this, "请输入价格！");
        } else if (is_show_qrcode) {
            // The stock number must equal the number of codes entered.
            int number = Integer.valueOf(inventory);
            String code = edt_two_code.getText().toString().trim();

            // Full-width commas and periods become ASCII commas and the normalized text is shown,
            // so "12345678，123456789" becomes "12345678,123456789".
            if (code.contains("，") || code.contains(".")) {
                code = code.replace("，", ",");
                code = code.replace(".", ",");
                edt_two_code.setText(code);
            }
            // A trailing comma goes through StringUtil.toCheckDouHao and the field shows its
            // result.
            if (code.endsWith(",")) {
                code = StringUtil.toCheckDouHao(code);
                edt_two_code.setText(code);
            }

            // String.split drops trailing empty parts, so "a,b," gives 2 parts.
            String[] codearray = code.split(",");
            // Anchored at both ends, find only succeeds when the whole string is digits and
            // commas.
            String regEx = "^[0-9,]+$";
            Pattern pat = Pattern.compile(regEx);
            Matcher mat = pat.matcher(code);
            boolean rs = mat.find();
            if (!rs) {
                result = false;
                AppToast.showShortText(RelaseProductActivity.this, "宝维码编码格式错误！");
            } else if (number != codearray.length) {  //对比数量
                result = false;
                AppToast.showShortText(RelaseProductActivity.this, "宝维码编码个数与库存不相等！");
            }//对比数字和数量
            else if (rs && (number == codearray.length)) {
                // Each code must be 8 or 9 characters long; the first bad one stops the checks
                // with its 1-based index, so a 7-digit second code reports position 2.
                for (int i = 0; i < codearray.length; i++) {
                    if (codearray[i].length() < 8 || codearray[i].length() > 9) {
                        result = false;
                        AppToast.showShortText(RelaseProductActivity.this, "第" + (i + 1) + "个宝维码长度有误！");
                        return result;
                    }
                }

                // 检查是否有重复的编码
                boolean flag = false;
                // Every code is counted against the whole array, itself included, so a count of 2
                // or more means a repeat, as in "12345678,12345678".
                for (int i = 0; i < codearray.length; i++) {
                    String temp = codearray[i];
                    int count = 0;
                    for (int j = 0; j < codearray.length; j++) {
                        String temp2 = codearray[j];
                        if (temp.equals(temp2)) {
                            count++;
                        }
                    }
                    if (count >= 2) {
                        flag = true;
                    }
                }
                if (flag) {
                    result = false;
                    AppToast.showShortText(RelaseProductActivity.this, "宝维码编码有重复！");
                }
            }
        }


        return result;
    }

    /**
     * 选择图片，最多选择设置的最大数量
     */
    private void pickPhoto() {
        // The picker receives the full cap of 50, not the slots still free.
        Intent intent = new Intent(this, SDCardMedialFolderActivity.class);
        intent.putExtra("maxCount", maxImageNumber);
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results leave the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PIC_BY_PICK_PHOTO:
                    // The last entry, which is the "add" tile while the list is below the cap, is
                    // dropped, the picks are appended and "add" is restored if room remains; ["a",
                    // "add"] plus two picks gives ["a", "p1", "p2", "add"].
                    String[] imgArr = intent.getStringArrayExtra("images");
                    images.remove(images.size() - 1);
                    for (String path : imgArr) {
                        images.add(path);
                    }
                    if (images.size() < maxImageNumber) {
                        images.add("add");
                    }
                    // A fresh adapter is built and attached so the grid redraws from the updated
                    // list.
                    gridviewAdapter = new ReleaseImageAdapter(this, images);
                    gv_images.setAdapter(gridviewAdapter);
                    break;
                case CUT_PHOTO:
                    handleCrop(resultCode, intent);
                    break;
                case AUTO_TEXT:
                    // The brand chosen on the list screen replaces the brand field.
                    String name = intent.getStringExtra("brand_name");
                    mEdtPinpaiType.setText(name);
                    break;
                case ADD_SCAN:
                    String scan = intent.getStringExtra("code");
                    edt_two_code.setText(scan);
                    break;

            }

        }
    }

    /**
     * 将选中的图片加入图片列表
     */
    public void beginCrop(Uri uri) {
        // Resolves the Uri to a file path and puts it before the "add" tile, using the same
        // drop-append-restore steps as a picker result.
        picPath = ImageUtil.getPicPathFromUri(uri, this);
        images.remove(images.size() - 1);
        images.add(picPath);
        if (images.size() < maxImageNumber) {
            images.add("add");
        }
        gridviewAdapter = new ReleaseImageAdapter(this, images);
        gv_images.setAdapter(gridviewAdapter);
    }

    /**
     * 保存裁剪之后的图片
     */
    private void handleCrop(int resultCode, Intent result) {
        // Only when the result carries extras, cutPath is appended before the "add" tile.
        Bundle extras = result.getExtras();
        if (extras != null) {
            picPath = cutPath;
            images.remove(images.size() - 1);
            images.add(cutPath);
            if (images.size() < maxImageNumber) {
                images.add("add");
            }
            gridviewAdapter = new ReleaseImageAdapter(this, images);
            gv_images.setAdapter(gridviewAdapter);
        }
    }

    /**
     * 获取当前应用的版本号
     */
    public static String getVerName(Context context) {
        // Returns this fallback text when the package lookup throws; the value is sent as the
        // version parameter.
        String verName = "no version name";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return verName;
    }

    /**
     * Resets the form after a successful upload when the user chooses to continue; picker
     * selections and the ship time keep their values.
     */
    private void clearEditData() {
        mEdtName.setText("");
        mEdtPrice.setText("");
        mEdtCode.setText("");
        mEdtPinpaiType.setText("");
        mEdtProductNum.setText("");
        mEdtRemark.setText("");
        edt_saleprice.setText("");
        edt_two_code.setText("");
        act_all.setText("");
        images.clear();
        images.add("add");
        // The existing adapter is pointed at the list and notified instead of being replaced,
        // leaving just the "add" tile.
        gridviewAdapter.imagePath = images;
        gridviewAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0);
        mBtnSave.setVisibility(View.GONE);
        mBtnNext.setText(getResources().getString(R.string.title_next));
    }

    /**
     * Loads one product for edit mode; handleNetworkProcess stores the parsed result in a field
     * that handleResult then reads.
     */
    private class GetProductThread extends NetAsyncTask {
        ProductParser.ProductResult result;

        public GetProductThread(Handler uiHandler) {
            super(uiHandler);
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... args) throws Exception {
            // Returns "1" when no parsed result came back and "0" otherwise.
            Map<String, String> params = new HashMap<String, String>();
            params.put("action", "get-produdctinfo");
            params.put("productid", String.valueOf(productid));
            params.put("companyid", companyid);
            params.put("vc", code);
            result = (ProductParser.ProductResult) httptask.getRequestbyGET(FunctionOfUrl.Function.GET_PRODUCT, params);
            Log.d("zzz", String.valueOf(result));
            if (result == null) {
                return "1";
            }
            return "0";
        }

        @Override
        protected void handleResult() {
            // Fields are filled only when the server reports success.
            if (result != null && result.isSuccess()) {
                mTagList = result.getLabels();
                mEdtName.setText(result.getName());
                // The server's sale price fills mEdtPrice, and further down its discount price
                // fills edt_saleprice.
                mEdtPrice.setText(String.valueOf(result.getSalePrice()));// 设置原价
                typeId = result.getTypeID();// 分类ID
                typeId2 = result.getTypeID2();
                typeId3 = result.getTypeID3();
                if (listProduct != null && listProduct.size() > 0)
                    Log.d("ttt", listProduct.get(0).getID() + "");
                disCountType = result.getDiscountType();// 分类类型

                mEdtCode.setText(result.getBarCode());

                edt_saleprice.setText(String.valueOf(result.getDiscountPrice()));// 设置折扣价
                mEdtPinpaiType.setText(String.valueOf(result.getBrand()));
                mEdtProductNum.setText(String.valueOf(result.getInventory()));// 库存

                // Depends on is_show_qrcode, which is set by GetTypeThread.
                if (is_show_qrcode) {
                    edt_two_code.setVisibility(View.VISIBLE);
                    // Codes already stored on the server lock the field against changes.
                    if (result.getProductQrCode() != null && result.getProductQrCode().length() > 0) {
                        edt_two_code.setEnabled(false);
                        edt_two_code.setTextColor(getResources().getColor(R.color.item_text_color));
                        edt_two_code.setText(result.getProductQrCode());
                    }
                } else {
                    edt_two_code.setVisibility(View.GONE);
                }

                edt_send.setText(result.getSendTime());
                // rb_isbuy is only unchecked here when FirstProfits is 0, so isbuycheck is taken
                // from the button's resulting state; the other two flags are set to the negation
                // of the server values.
                rb_show.setChecked(result.isIsshow());
                if (result.getFirstProfits() == 0) {
                    rb_isbuy.setChecked(false);
                }
                isshowcheck = !result.isIsshow();
                isbuycheck = !rb_isbuy.isChecked();
                rb_hiht.setChecked(result.isIs3Day());
                ishihtcheck = !result.isIs3Day();

                // The pickers exist only if the type load finished first; otherwise GetTypeThread
                // applies these same ids after building them.
                if (wheelProduct != null) {
                    wheelProduct.setSelected(disCountType, typeId, typeId2, typeId3);

                    mEdtProductType.setText(wheelProduct.getType());

                }
                if (wheelGroup != null) {
                    wheelGroup.setSelected(disCountType, typeId, typeId2, typeId3);

                    mEdtFenxType.setText(wheelGroup.getType());
                }
                String describe = result.getProductDesc();

                mEdtRemark.setText(describe);

                // Server URLs replace the "add" tile and it is restored below the cap;
                // RelaseProductThread later tells these apart from local files by their "http"
                // prefix.
                images.remove(images.size() - 1);
                for (PicProduct info : result.getListPic()) {
                    images.add(info.getUrl());
                }
                if (images.size() < maxImageNumber) {
                    images.add("add");
                }
                gridviewAdapter.imagePath = images;
                gridviewAdapter.notifyDataSetChanged();
            }
        }
    }

    private int[] brandIds;

    private class GetTypeThread extends NetAsyncTask {
        TypeParser.TypeResult result;

        public GetTypeThread(Handler uiHandler) {
            super(uiHandler);
            // Only a new product asks this task for the progress dialog; in edit mode
            // GetProductThread asks for it.
            if (productid == 0) {
                setDialogId(1);
            }
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... args) throws Exception {
            Map<String, String> params = new HashMap<String, String>();
            params.put("action", "get-product-category");
            params.put("vc", code);
            params.put("companyid", String.valueOf(companyid));
            result = (TypeParser.TypeResult) httptask.getRequestbyGET(FunctionOfUrl.Function.GET_TYPE, params);
            if (result != null)
                Log.d("xyz", result.getListGroup().size() + ":" + result.getListProduct().size());

            if (result == null)
                return "1";
            return "0";
        }

        @Override
        protected void handleResult() {
            // Nothing changes unless a result was parsed and reports success.
            if (result != null) {
                if (result.isSuccess()) {
                    is_show_qrcode = result.isIs_show_qrcode();
                    listProduct = result.getListProduct();
                    listGroup = result.getListGroup();
                    sendTime = result.getSendTime();
                    // Brand names and IDs are parallel arrays, so index i in brandNames names the ID
                    // at index i in brandIds.
                    int sum = result.getListBrand().size();
                    brandNames = new String[sum];
                    brandIds = new int[sum];
                    for (int i = 0; i < sum; i++) {
                        brandNames[i] = result.getListBrand().get(i).getName();
                        brandIds[i] = result.getListBrand().get(i).getID();
                    }

                    SelectBirthday.OnDialogListener pListener = new SelectBirthday.OnDialogListener() {

                        // Confirming the product picker updates its text field and LinkId, which
                        // save sends as TypeId.
                        @Override
                        public void onConfirm() {
                            mEdtProductType.setText(wheelProduct.getType());
                            LinkId = wheelProduct.getLinkID();
                            Log.d("selectid", LinkId + "--" + disCountType);
                        }

                        @Override
                        public void onCancel() {

                        }

                    };

                    SelectBirthday.OnDialogListener gListener = new SelectBirthday.OnDialogListener() {

                        // Confirming the group picker stores its selected id in disCountType,
                        // which save sends as PriceType.
                        @Override
                        public void onConfirm() {
                            mEdtFenxType.setText(wheelGroup.getType());
                            disCountType = wheelGroup.getSelectedId();
                        }

                        @Override
                        public void onCancel() {

                        }

                    };
                    // Each picker is built only from a non-empty list; mTagList is still null here
                    // unless the product load finished first.
                    if (listProduct != null && listProduct.size() > 0) {
                        wheelProduct = new SelectBirthday(RelaseProductActivity.this, pListener, listProduct, null,
                                mTagList, true);
                    }
                    if (listGroup != null && listGroup.size() > 0) {
                        wheelGroup = new SelectBirthday(RelaseProductActivity.this, gListener, null, listGroup,
                                mTagList, false);
                    }

                    if (is_show_qrcode) {
                        edt_two_code.setVisibility(View.VISIBLE);
                    } else {
                        edt_two_code.setVisibility(View.GONE);
                    }


                    try {
                        // A new product defaults to the first child of the first product type and
                        // the first group; a first group with ID 5 makes disCountType 5.
                        if (productid == 0) {

                            if (listProduct != null && listProduct.size() > 0) {
                                ProductT pt = listProduct.get(0);
                                if (pt != null && pt.getListPList() != null && pt.getListPList().size() > 0) {
                                    typeId = pt.getListPList().get(0).getID();
                                }
                            }
                            if (listGroup != null && listGroup.size() > 0) {
                                disCountType = listGroup.get(0).getID();
                            }
                        }

                        // If either picker is null, the exception is caught and the remaining
                        // lines are skipped silently.
                        wheelProduct.setSelected(disCountType, typeId, typeId2, typeId3);
                        mEdtProductType.setText(wheelProduct.getType());
                        wheelGroup.setSelected(disCountType, typeId, typeId2, typeId3);
                        mEdtFenxType.setText(wheelGroup.getType());
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    private class RelaseProductThread extends NetAsyncTask {
        String jsonResult = null;

        public RelaseProductThread(Handler uiHandler) {
            super(uiHandler);
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... args) throws Exception {
            // Labels are the tags of the checked CheckBoxes, taken from the group picker's views
            // or, when those are empty, the product picker's; tags 3 and 7 give "3,7,".
            List<View> listViews = wheelGroup.listViews;
            StringBuffer sb = new StringBuffer();
            if (listViews == null || listViews.size() == 0) {
                listViews = wheelProduct.listViews;
            }

            if (listViews != null && listViews.size() > 0) {
                for (View v : listViews) {
                    CheckBox ckb = (CheckBox) v;
                    if (ckb.isChecked()) {
                        sb.append(ckb.getTag() + ",");
                    }
                }
            }
            Map<String, String> params = new HashMap<String, String>();
            // The action name and the productid sent with it depend on edit mode.
            if (productid > 0) {
                params.put("action", "edit-product");
            } else {
                params.put("action", "upload-product");
            }
            params.put("productid", String.valueOf(productid));
            params.put("companyid", String.valueOf(companyid));
            params.put("ProductName", mEdtName.getText().toString());
            params.put("BarCode", mEdtCode.getText().toString());
            if (typeId == 0) {
                typeId = listProduct.get(0).getID();
                Log.d("ttt", typeId + "");
            }
            // A typed brand that matches no loaded name is sent as 0.
            params.put("brand_id", getBrandID() + "");
            params.put("takeTime", edt_send.getText().toString());
            // Without a confirmed product-picker choice, the picker's current link id is used.
            if (LinkId == null)
                LinkId = wheelProduct.getLinkID();
            params.put("TypeId", LinkId);
            params.put("ProductDescribe", mEdtRemark.getText().toString());
            // Price and LabelPrice both carry the mEdtPrice text.
            params.put("Price", mEdtPrice.getText().toString());
            params.put("LabelPrice", mEdtPrice.getText().toString());
            params.put("SalePrice", edt_saleprice.getText().toString());
            params.put("Discount", mEdtDisCount.getText().toString());
            params.put("labels", sb.toString());
            params.put("brand", mEdtPinpaiType.getText().toString());
            params.put("vc", code);
            params.put("switch", "1");
            params.put("qrcode", edt_two_code.getText().toString());
            // Sent as 1 when rb_isbuy is checked and 0 otherwise.
            int FirstProfits = 0;
            if (rb_isbuy.isChecked())
                FirstProfits = 1;
            params.put("FirstProfits", FirstProfits + "");
            params.put("version", getVerName(RelaseProductActivity.this));// 版本号
            params.put("PriceType", disCountType + "");
            params.put("Inventory", mEdtProductNum.getText().toString());
            // Brand and stock are saved here so that onCreate can prefill them on the next upload
            // form.
            AppDataKeeper.writePinPai(RelaseProductActivity.this, mEdtPinpaiType.getText().toString());
            AppDataKeeper.writeKuCun(RelaseProductActivity.this, mEdtProductNum.getText().toString());

            FormFile[] formFiles = null;
            // The list is copied before the "add" tile is stripped, so the grid's list keeps it.
            if (images != null && images.size() > 0) {
                ArrayList<String> arrImages = new ArrayList<String>();
                arrImages.addAll(images);
                // The trailing "add" entry, there while the list has room, is stripped; every
                // remaining entry becomes one FormFile.
                if ("add".equals(arrImages.get(arrImages.size() - 1))) {
                    arrImages.remove(arrImages.size() - 1);// 最后一个add是添加图片的按钮
                }
                formFiles = new FormFile[arrImages.size()];
                for (int i = 0; i < formFiles.length; i++) {
                    File file = null;
                    String imgPath = arrImages.get(i);
                    // A server URL is not downloaded; the file is looked up in PathUtil.UPLOAD
                    // under its name, with the slash kept, so a URL ending in /x.jpg maps to
                    // UPLOAD + "/x.jpg".
                    if (imgPath.startsWith("http")) {
                        String fName = imgPath.substring(imgPath.lastIndexOf("/"), imgPath.length());
                        String imgP = PathUtil.UPLOAD + fName;
                        file = new File(imgP);
                    } else {
                        // 本地图片先压缩缓存再上传
                        String cacheImg = PathUtil.UPLOAD
                                + imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
                        String imageType = imgPath.substring(imgPath.lastIndexOf(".") + 1, imgPath.length());
                        Bitmap bitmap = ImageUtil.getLocalThumbImg(imgPath, outputX, outputY);
                        ImageUtil.saveBitmap(bitmap, cacheImg, imageType);
                        file = new File(cacheImg);
                    }
                    // Files are posted under the field names image0, image1 and so on, in grid
                    // order.
                    formFiles[i] = new FormFile(file.getName(), file, "image" + i, null);
                }
            }

            // The server's raw reply is kept both as the return value and in jsonResult for
            // handleResult.
            jsonResult = HHttp.postForParamsList("http://api.example/service/Default.aspx", params, formFiles);
            return jsonResult;
        }

        @Override
        protected void handleResult() {
            // A null reply shows nothing; an unparseable reply or a missing or false "succ" flag
            // shows the failure dialog with the raw reply.
            if (jsonResult != null) {
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(jsonResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jobj != null&&jobj.optBoolean("succ")) {
                    String message = "上传成功！是否还要继续上传？";
                    AppToast.show(RelaseProductActivity.this, "提示", message, "退出", "继续上传", new AppToast.OnDialogClickListener() {

                        @Override
                        public void onConfirm() {
                            // Exit closes the form; continue clears it via clearEditData for
                            // another product.
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            clearEditData();
                        }
                    });
                } else {
                    String message = "上传失败！请检查网络后再次上传" + " " + jsonResult;
                    AppToast.show(RelaseProductActivity.this, "提示", message, "确定", null, new AppToast.OnDialogClickListener() {

                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        }
    }

    /**
     * Exact match of the trimmed brand text against the server's brand names; 0 when no name
     * matches. brandNames must already be set by the type result.
     */
    public int getBrandID() {
        int ID = 0;
        String name = mEdtPinpaiType.getText().toString().trim();
        for (int i = 0; i < brandNames.length; i++) {
            if (name.equals(brandNames[i])) {
                ID = brandIds[i];
                break;
            }
        }
        return ID;
    }

    /**
     * Passed into each task's constructor; it shows a toast for arg1 and shows or dismisses the
     * shared progress dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    AppToast.showShortText(RelaseProductActivity.this, msg.arg1);
                    break;
                case R.id.ui_show_dialog:
                    AppToast.showProgress(RelaseProductActivity.this, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    AppToast.dismissProgress();
                    break;
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reacts on key-down only, so one press of back opens one confirm dialog. Back's key-up is
        // consumed too, so the screen stays until 退出 is chosen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            String message = "正在编辑的资料未保存，数据可能丢失，是否返回？";
            AppToast.show(RelaseProductActivity.this, "提示", message, "退出", "继续", new AppToast.OnDialogClickListener() {

                @Override
                public void onConfirm() {
                    finish();
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        // Back key events are consumed in both directions, while every other key goes to the
        // default dispatch.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
    }

}
