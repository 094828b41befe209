package com.welvinor.bazhi;

public final class R {
    public static final class anim {
        public static final int fade=0x7f040000;
        public static final int hold=0x7f040001;
        public static final int hyperspace_in=0x7f040002;
        public static final int hyperspace_out=0x7f040003;
        public static final int my_alpha_action=0x7f040004;
        public static final int my_scale_action=0x7f040005;
        public static final int push_left_in=0x7f040006;
        public static final int push_left_out=0x7f040007;
        public static final int push_up_in=0x7f040008;
        public static final int push_up_out=0x7f040009;
        public static final int scale_rotate=0x7f04000a;
        public static final int scale_rotate_ever=0x7f04000b;
        public static final int scale_translate=0x7f04000c;
        public static final int scale_translate_rotate=0x7f04000d;
        public static final int slide_down_out=0x7f04000e;
        public static final int slide_left=0x7f04000f;
        public static final int slide_right=0x7f040010;
        public static final int slide_up_in=0x7f040011;
        public static final int wave_scale=0x7f040012;
        public static final int zoom_enter=0x7f040013;
        public static final int zoom_exit=0x7f040014;
    }
    public static final class attr {
    }
    public static final class color {
        /**  窗口背景颜色 
         */
        public static final int backgroundColor=0x7f050002;
        /**  透明颜色 
         */
        public static final int clearColor=0x7f050001;
        /**  标题颜色 
         */
        public static final int titleColor=0x7f050000;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int bagua=0x7f020001;
        public static final int bazhi_title=0x7f020002;
        public static final int btnabout_bg=0x7f020003;
        public static final int btnback_bg=0x7f020004;
        public static final int btnclose_bg=0x7f020005;
        public static final int btncomment_bg=0x7f020006;
        public static final int btnmore=0x7f020007;
        public static final int btnscore=0x7f020008;
        public static final int btnstart=0x7f020009;
        public static final int checkbox=0x7f02000a;
        public static final int checkbox_empty=0x7f02000b;
        public static final int checkbox_selector=0x7f02000c;
        public static final int credits=0x7f02000d;
        public static final int form_background=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int result_background=0x7f020010;
        public static final int result_buttons=0x7f020011;
        public static final int viewresult_bg=0x7f020012;
    }
    public static final class id {
        public static final int ad_Layout=0x7f080010;
        public static final int btnAbout=0x7f080008;
        public static final int btnMoreApp=0x7f080004;
        public static final int btnScore=0x7f080009;
        public static final int btnScoreApp=0x7f080005;
        public static final int btnaiqing=0x7f08001d;
        public static final int btnback=0x7f080001;
        public static final int btncaiyun=0x7f080020;
        public static final int btnjiankang=0x7f080021;
        public static final int btnminyun=0x7f08001b;
        public static final int btnrigan=0x7f08001a;
        public static final int btnriyueshi=0x7f080022;
        public static final int btnshiye=0x7f08001e;
        public static final int btnsubmit=0x7f08000e;
        public static final int btntime=0x7f08000c;
        public static final int btnxinge=0x7f080018;
        public static final int btnyear=0x7f08000b;
        public static final int checkBoxNan=0x7f08000d;
        public static final int checkBoxNv=0x7f08000f;
        public static final int imageView1=0x7f080007;
        public static final int imageView2=0x7f080002;
        public static final int imageView3=0x7f080000;
        public static final int imagebagua=0x7f080017;
        public static final int relativeLayout1=0x7f08000a;
        public static final int relativeLayout2=0x7f080006;
        public static final int relativeLayout3=0x7f080019;
        public static final int relativeLayout4=0x7f08001c;
        public static final int relativeLayout5=0x7f08001f;
        public static final int relativeLayout8=0x7f080023;
        public static final int relativeLayout9=0x7f080016;
        public static final int textBazhi=0x7f080013;
        public static final int textNaying=0x7f080015;
        public static final int textNongli=0x7f080011;
        public static final int textTitle=0x7f080024;
        public static final int textView1=0x7f080003;
        public static final int textViewInfo=0x7f080025;
        public static final int textWuxing=0x7f080014;
        public static final int textYangli=0x7f080012;
    }
    public static final class layout {
        public static final int a_about=0x7f030000;
        public static final int a_main=0x7f030001;
        public static final int a_result=0x7f030002;
        public static final int a_splash=0x7f030003;
        public static final int a_textinfo=0x7f030004;
    }
    public static final class string {
        public static final int app_desc=0x7f060000;
        public static final int app_exit_cache=0x7f060005;
        public static final int app_exit_msg=0x7f060002;
        public static final int app_exit_ok=0x7f060004;
        public static final int app_exit_title=0x7f060003;
        public static final int app_name=0x7f060001;
    }
    public static final class style {
        public static final int CustomTheme=0x7f070001;
        public static final int MyCheckBox=0x7f070000;
    }
}
