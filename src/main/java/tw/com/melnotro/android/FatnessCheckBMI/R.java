package tw.com.melnotro.android.FatnessCheckBMI;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class drawable {
        public static final int blue=0x7f020005;
        public static final int emblem_unreadable=0x7f020000;
        public static final int green=0x7f020009;
        public static final int help_browser=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int navy=0x7f020006;
        public static final int pink=0x7f020008;
        public static final int update=0x7f020003;
        public static final int white=0x7f020004;
        public static final int yellow=0x7f020007;
    }
    public static final class id {
        public static final int AdSenseWeb01=0x7f050001;
        public static final int ad=0x7f050002;
        public static final int height=0x7f050003;
        public static final int report_back=0x7f050009;
        public static final int result=0x7f050006;
        public static final int submit=0x7f050005;
        public static final int suggest=0x7f050007;
        public static final int suggest2=0x7f050008;
        public static final int weight=0x7f050004;
        public static final int widget0=0x7f050000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int report=0x7f030001;
    }
    public static final class string {
        public static final int about_label=0x7f04000e;
        public static final int about_msg=0x7f040011;
        public static final int about_title=0x7f040010;
        public static final int advice_average=0x7f040001;
        public static final int advice_heavy=0x7f040002;
        public static final int advice_light=0x7f040000;
        public static final int alertMsg010=0x7f040017;
        public static final int alertMsg020=0x7f040018;
        public static final int alertMsg030=0x7f040019;
        public static final int app_name=0x7f040005;
        public static final int bmi_btn=0x7f04000c;
        public static final int bmi_error=0x7f040009;
        public static final int bmi_result=0x7f04000d;
        public static final int finish_label=0x7f04000f;
        public static final int height=0x7f04000a;
        public static final int homepage_label=0x7f040013;
        public static final int homepage_uri=0x7f040014;
        public static final int input_error=0x7f040015;
        public static final int input_error2=0x7f040016;
        public static final int ok_label=0x7f040012;
        public static final int plansMsg010=0x7f04001a;
        public static final int plansMsg020=0x7f04001b;
        public static final int plansMsg030=0x7f04001c;
        public static final int plansMsg040=0x7f04001d;
        public static final int plansMsg050=0x7f04001e;
        public static final int plansMsg060=0x7f04001f;
        public static final int plansMsg070=0x7f040020;
        public static final int plansMsg080=0x7f040021;
        public static final int plansMsg090=0x7f040022;
        public static final int plansMsg100=0x7f040023;
        public static final int report_back=0x7f040004;
        public static final int report_title=0x7f040003;
        public static final int str_input_check=0x7f040008;
        public static final int str_input_height=0x7f040006;
        public static final int str_input_weight=0x7f040007;
        public static final int weight=0x7f04000b;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdView.
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_refreshInterval
           @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004
		};
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    }
}
