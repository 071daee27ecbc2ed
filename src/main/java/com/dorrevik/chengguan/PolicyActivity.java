/*
 * Shows one of two fixed Chinese legal texts on a screen locked to portrait. The intent's "type"
 * extra picks both the text and the toolbar title, and the toolbar's navigation button acts as the
 * back button. Both texts are held as fields, and one of them is set once into a single TextView
 * in onCreate.
 */
package com.dorrevik.chengguan;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class PolicyActivity extends AppCompatActivity {
    /**
     * Text shown when type is 1, which is also the default.
     */
    String user_agreement = "本软件尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本软件会按照本隐私权政策的规定使用和披露您的个人信息。但本软件将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本软件不会将这些信息对外披露或向第三方提供。本软件会不时更新本隐私权政策。您在同意本软件服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本软件服务使用协议不可分割的一部分\n1.适用范围\na)在您使用本软件网络服务，本软件自动接收并记录的您的手机上的信息，包括但不限于您使用的功能信息、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；\n2.信息的使用\na)在获得您的数据之后，本软件会将其上传至Google、友盟服务器，以生成使用记录，以便您能够更好地使用服务。\n3.信息披露\n\na)本软件不会将您的信息披露给不受信任的第三方。b)根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\nc)如您出现违反中国有关法律、法规或者相关规则的情况，需要向第三方披露；\n4.信息存储和交换本软件收集的有关您的信息和资料将保存在本软件及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本软件收集信息和资料所在地的境外并在境外被访问、存储和展示。\n5.信息安全\na)在使用本软件网络服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对方披露自己的个人信息，如联络方式或者邮政地址。请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，请您立即联络本软件客服，以便本软件采取相应措施。";
    /**
     * Text shown for any type other than 1, for example type 2 or 0.
     */
    String privacy_policy = "您务必仔细阅读并透彻理解《隐私政策》（下称“本隐私政策”、“本政策”）。我们希望通过本隐私政策向您说明我们在您使用本产品与服务时如何收集、使用、保存、共享和转让这些信息，以及我们为您提供的访问、更新、删除和保护这些信息的方式。如果您是18周岁以下的未成年人，您应确保您的监护人阅读并同意本政策后，您才使用并向我们提供您的个人信息。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_policy);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mToolbar = findViewById(R.id.toolbar);
        mTvAstContent = findViewById(R.id.tv_ast_content);
        // A missing extra defaults to 1, so launching without it shows the user agreement.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            setToolbar("用户协议", mToolbar, PolicyActivity.this);
            mTvAstContent.setText(user_agreement);
        } else {
            setToolbar("隐私政策", mToolbar, PolicyActivity.this);
            mTvAstContent.setText(privacy_policy);
        }
    }

    Toolbar mToolbar;
    TextView mTvAstContent;

    /**
     * 绑定toolbar到Activity
     *
     * @param title    Title
     * @param toolbar  绑定的toolbar
     * @param activity 当前页面
     */
    public static void setToolbar(String title, Toolbar toolbar, final AppCompatActivity activity) {
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the tap to the activity's back handling, which by default finishes this
                // screen.
                activity.onBackPressed();
            }
        });
    }
}
