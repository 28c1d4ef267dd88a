/*
 * Shows a consent dialog whose body is one of five built-in HTML welcome texts, picked by app
 * language, with agree and decline buttons. The constructor inflates the layout, sizes the window,
 * and renders the chosen text through formatSpan. formatSpan parses the HTML and hands each link
 * to replaceUrlSpan, which swaps it for a clickable span that opens AgreementActivity with a terms
 * or privacy address. The buttons report to the AgreementListener set through setListener and then
 * close the dialog.
 */
package app.dialog;

import app.util.AppInfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.webview.AgreementActivity;

import app.binding.TermsOfServiceDialogBinding;

public class AgreementDialog extends Dialog implements View.OnClickListener {

    public TermsOfServiceDialogBinding binding;
    /**
     * Null until setListener is called; while it is null, neither button notifies anyone or closes
     * the dialog.
     */
    public AgreementListener listener;

    /**
     * In every welcome string the href holds the link title, not an address; replaceUrlSpan
     * matches that text to choose the page, so renaming a privacy href here means updating the
     * contains checks there too.
     */
    public String welcomeHtmlEnglish = "<font color=\"#4E5165\">Welcome to Reelbox!<br/>Our <font color=\"#FF9800\"><a href= \"Terms of Service\">Terms of Service </a ></font> set the rules and guidelines you must accept and follow in order to use our products and services. Our <font color=\"#FF9800\"><a href=\"Privacy Policy\">Privacy Policy</a ></font> explains the type of information we collect and how we process it. We will provide services for you in strict accordance with the above agreement to product your information security.<br/>By clicking \"Agree\",you have acknowleged and agreed to all terms and conditions.</font>";
    public String welcomeHtmlThai = "<font color=\"#4E5165\">\u0e22\u0e34\u0e19\u0e14\u0e35\u0e15\u0e49\u0e2d\u0e19\u0e23\u0e31\u0e1a\u0e2a\u0e39\u0e48 Reelbox!<br/> <font color=\"#FF9800\"><a href= \"\u0e02\u0e49\u0e2d\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\">\u0e02\u0e49\u0e2d\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23 </a ></font> \u0e02\u0e2d\u0e07\u0e40\u0e23\u0e32\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e01\u0e0e\u0e41\u0e25\u0e30\u0e41\u0e19\u0e27\u0e1b\u0e0f\u0e34\u0e1a\u0e31\u0e15\u0e34\u0e17\u0e35\u0e48\u0e04\u0e38\u0e13\u0e15\u0e49\u0e2d\u0e07\u0e22\u0e2d\u0e21\u0e23\u0e31\u0e1a\u0e41\u0e25\u0e30\u0e1b\u0e0f\u0e34\u0e1a\u0e31\u0e15\u0e34\u0e15\u0e32\u0e21\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e43\u0e0a\u0e49\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32\u0e41\u0e25\u0e30\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e02\u0e2d\u0e07\u0e40\u0e23\u0e32  <font color=\"#FF9800\"><a href=\"\u0e19\u0e42\u0e22\u0e1a\u0e32\u0e22\u0e04\u0e27\u0e32\u0e21\u0e40\u0e1b\u0e47\u0e19\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e31\u0e27\u0e02\u0e2d\u0e07\u0e40\u0e23\u0e32\">\u0e19\u0e42\u0e22\u0e1a\u0e32\u0e22\u0e04\u0e27\u0e32\u0e21\u0e40\u0e1b\u0e47\u0e19\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e31\u0e27\u0e02\u0e2d\u0e07\u0e40\u0e23\u0e32</a ></font> \u0e2d\u0e18\u0e34\u0e1a\u0e32\u0e22\u0e1b\u0e23\u0e30\u0e40\u0e20\u0e17\u0e02\u0e2d\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e17\u0e35\u0e48\u0e40\u0e23\u0e32\u0e23\u0e27\u0e1a\u0e23\u0e27\u0e21\u0e41\u0e25\u0e30\u0e27\u0e34\u0e18\u0e35\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e40\u0e23\u0e32\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23 \u0e40\u0e23\u0e32\u0e08\u0e30\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e41\u0e01\u0e48\u0e04\u0e38\u0e13\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e40\u0e04\u0e23\u0e48\u0e07\u0e04\u0e23\u0e31\u0e14\u0e15\u0e32\u0e21\u0e02\u0e49\u0e2d\u0e15\u0e01\u0e25\u0e07\u0e02\u0e49\u0e32\u0e07\u0e15\u0e49\u0e19\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e04\u0e27\u0e32\u0e21\u0e1b\u0e25\u0e2d\u0e14\u0e20\u0e31\u0e22\u0e02\u0e2d\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13<br/>\u0e04\u0e25\u0e34\u0e01\u0e40\u0e1e\u0e37\u0e48\u0e2d \"\u0e15\u0e01\u0e25\u0e07\" \u0e41\u0e2a\u0e14\u0e07\u0e27\u0e48\u0e32\u0e04\u0e38\u0e13\u0e23\u0e31\u0e1a\u0e17\u0e23\u0e32\u0e1a\u0e41\u0e25\u0e30\u0e22\u0e2d\u0e21\u0e23\u0e31\u0e1a\u0e02\u0e49\u0e2d\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e41\u0e25\u0e30\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14</font>";
    public String welcomeHtmlIndonesian = "<font color=\"#4E5165\">Selamat datang di Reelbox!<br/> <font color=\"#FF9800\"><a href= \"Ketentuan Layanan\">Ketentuan Layanan </a ></font> menetapkan aturan dan pedoman yang harus Anda terima dan ikuti untuk menggunakan produk dan layanan kami. <font color=\"#FF9800\"><a href=\"Kebijakan Privasi\">Kebijakan Privasi</a ></font> kami menjelaskan jenis informasi yang kami kumpulkan dan cara kami memprosesnya. Kami akan memberikan layanan untuk Anda sesuai dengan perjanjian di atas untuk produk keamanan informasi Anda.<br/>Dengan mengklik \"Setuju\" Anda telah mengakui dan menyetujui semua syarat dan ketentuan.</font>";
    public String welcomeHtmlJapanese = "<font color=\"#4E5165\">Reelboxへようこそ！<br/> <font color=\"#FF9800\"><a href= \"利用規約\">利用規約 </a ></font> は、当社の製品やサービスをご利用いただく時にお客様が遵守しなければならないルールやガイドラインを定めたものです。当社の <font color=\"#FF9800\"><a href=\"プライバシーポリシー\">プライバシーポリシー</a ></font> は、当社が収集する情報の種類とその処理方法について説明しています。Reelboxは、お客様の情報の安全性を確保するため、上記の規約を厳守し、サービスを提供いたします。<br/>「同意する」をクリックすることで、お客様はすべての利用規約に同意したものとみなされます。</font>";
    public String welcomeHtmlKorean = "<font color=\"#4E5165\">릴박스에 오신 것을 환영합니다! <br/> <font color=\"#FF9800\"><a href= \"서비스 약관\">서비스 약관 </a ></font> 은 당사의 제품 및 서비스를 사용하기 위해 귀하가 수락하고 따라야 할 규칙과 지침을 설정합니다. 당사의 개인정보  <font color=\"#FF9800\"><a href=\"보호 정책\">보호 정책</a ></font> 은 당사가 수집하는 정보의 유형과 처리 방법을 설명합니다. 당사는 귀하의 정보 보안을 제품화하기 위해 위 계약에 따라 엄격하게 서비스를 제공할 것입니다.<br/>\"동의\"를 클릭함으로써 귀하는 모든 약관에 동의하고 동의한 것입니다.</font>";


    public AgreementDialog(Context context) {
        super(context, R.style.Picture_Theme_Dialog);
        binding = TermsOfServiceDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btNo.setOnClickListener(this);
        binding.btYes.setOnClickListener(this);
        setLayout(context);
        // Without this movement method the links are drawn but taps never reach the ClickableSpan
        // onClick.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Only "th", "in", "ja" and "ko" are matched exactly; any other value, such as "id" or a
        // region-qualified code like "ja-JP", falls through to English.
        String language = AppInfo.getLanguage();
        if (language.equals("th")) {
            binding.tvContent.setText(formatSpan(welcomeHtmlThai));
        } else if (language.equals("in") ) {
            binding.tvContent.setText(formatSpan(welcomeHtmlIndonesian));
        } else if (language.equals("ja")) {
            binding.tvContent.setText(formatSpan(welcomeHtmlJapanese));
        } else if (language.equals("ko")) {
            binding.tvContent.setText(formatSpan(welcomeHtmlKorean));
        } else {
            binding.tvContent.setText(formatSpan(welcomeHtmlEnglish));
        }
    }

    public static AgreementDialog create(Context context){
        return new AgreementDialog(context);
    }

    /**
     * Html.fromHtml turns each anchor into a URLSpan; these are copied into a mutable builder so
     * they can be replaced. A text with no links comes back as a builder with the same spans and
     * nothing replaced.
     */
    public final CharSequence formatSpan(String welcomeStr) {
        CharSequence charSequence = Html.fromHtml(welcomeStr);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        // getSpans returns an array rather than a live view, so removing spans inside the loop
        // does not disturb the iteration.
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, charSequence.length(), URLSpan.class);

        for (final URLSpan urlSpan : urlSpans) {
            replaceUrlSpan(spannableStringBuilder, urlSpan);
        }
        return spannableStringBuilder;
    }

    /**
     * Sizes the window to a fraction of the screen width, lets the height follow the content, and
     * centres it.
     */
    public final void setLayout(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // For example, a 1080 px wide screen gives 1080 / 1.1 = 981.8, which the cast truncates to
        // 981 px.
        params.width = (int) (screenWidth / 1.1);
        params.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
        // Changes to the params only reach the window once they are set back here.
        getWindow().setAttributes(params);
    }

    /**
     * Covers the same text range as the given URLSpan with a ClickableSpan, then removes the
     * URLSpan, so only the new span remains there to receive taps.
     */
    public final void replaceUrlSpan(SpannableStringBuilder spannableStringBuilder, final URLSpan urlSpan) {
        // locate span
        int start = spannableStringBuilder.getSpanStart(urlSpan);
        int end = spannableStringBuilder.getSpanEnd(urlSpan);
        // Reusing the old flags makes the new span behave the same way when text is inserted at
        // its edges.
        int flags = spannableStringBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // This is the href text from the HTML, for example "Privacy Policy" or "Terms of
                // Service", not a real address.
                String url = urlSpan.getURL();
                // the link's href holds the localized title; privacy titles open the privacy page
                String apiUrl = "https://www.reelbox.example/terms";
                // Any match sends the tap to the privacy page. Every other href, including each
                // terms title, keeps the terms address. For example, the Japanese "プライバシーポリシー"
                // matches, while "利用規約" does not.
                if (url.contains("Privacy Policy") || url.contains("นโยบายความเป็นส่วนตัวของเรา") || url.contains("Kebijakan Privasi") || url.contains("プライバシーポリシー") || url.contains("보호 정책")) {
                    apiUrl = "https://www.reelbox.example/privacy";
                }
                // The language is read at tap time, not at construction. For example, with "ko"
                // the Korean privacy link yields the privacy address followed by "?language=ko".
                apiUrl = apiUrl +"?language="+ AppInfo.getLanguage();
                Bundle bundle = new Bundle();
                // AgreementActivity receives the address under the extras key "url".
                bundle.putString("url", apiUrl);
                Intent intent = new Intent();
                intent.setClass(getContext(), AgreementActivity.class);
                intent.putExtras(bundle);
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Every link is drawn in the redF04276 colour resource and without the usual
                // underline.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.redF04276));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, start, end, flags);
        // remove the old span
        spannableStringBuilder.removeSpan(urlSpan);
    }


    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    /**
     * Agree and decline both notify and dismiss only when a listener is set; otherwise the tap is
     * ignored and the dialog stays open.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_yes){
            if (listener != null){
                listener.onAgree();
                dismiss();
            }
        } else if (id == R.id.bt_no){
            if (listener != null){
                listener.onCancel();
                dismiss();
            }
        }
    }

    /**
     * onAgree runs for the agree button and onCancel for the decline button, each just before the
     * dialog is dismissed.
     */
    public interface AgreementListener{
        void onAgree();
        void onCancel();
    }
}
