package com.meltadex.m8;

public final class R {
    public static final class attr {
        /**
         * <p>自动初始化动画 </p>
         */
        public static final int clv_auto_start = 0x7f0400d6;
        /**
         * <p>中间圆圈颜色 </p>
         */
        public static final int clv_color = 0x7f0400d7;
        /**
         * <p>起始角度 </p>
         */
        public static final int clv_startAngle = 0x7f0400d8;
        /**
         * <p>空心圆圈宽度 </p>
         */
        public static final int clv_strokeWidth = 0x7f0400d9;
        /**
         * <p>最终显示的图片高度 </p>
         */
        public static final int imgHeight = 0x7f0401e1;
        /**
         * <p>最终显示的图片宽度 </p>
         */
        public static final int imgWidth = 0x7f0401e2;

        private attr() {
        }
    }
    public static final class color {
        /**
         * <p>雷达图半透明渐变色1 </p>
         */
        public static final int assess_record_radar_1 = 0x7f06001d;
        /**
         * <p>雷达图半透明渐变色2 </p>
         */
        public static final int assess_record_radar_2 = 0x7f06001e;
        /**
         * <p>雷达图线颜色 </p>
         */
        public static final int assess_record_radar_line = 0x7f06001f;
        /**
         * <p>背景灰色 </p>
         */
        public static final int bkg_gray = 0x7f060024;
        /**
         * <p>黑色 </p>
         */
        public static final int black = 0x7f060025;
        /**
         * <p>数据绘制色 </p>
         */
        public static final int chart = 0x7f060033;
        /**
         * <p>底线 </p>
         */
        public static final int chart_base_line = 0x7f060034;
        /**
         * <p>数据线 </p>
         */
        public static final int chart_data = 0x7f060035;
        public static final int ic_launcher_background = 0x7f06006f;
        public static final int purple_200 = 0x7f060104;
        public static final int purple_500 = 0x7f060105;
        public static final int purple_700 = 0x7f060106;
        public static final int teal_200 = 0x7f060115;
        public static final int teal_700 = 0x7f060116;
        /**
         * <p>正文灰色 </p>
         */
        public static final int text_gray = 0x7f060119;
        /**
         * <p>主题色 </p>
         */
        public static final int theme_color = 0x7f06011a;
        /**
         * <p>透明 </p>
         */
        public static final int transparent = 0x7f06011d;
        /**
         * <p>白色 </p>
         */
        public static final int white = 0x7f06013a;

        private color() {
        }
    }
    public static final class dimen {
        /**
         * <p>两侧间距 </p>
         */
        public static final int activity_horizontal_margin = 0x7f070052;
        public static final int activity_vertical_margin = 0x7f070053;

        private dimen() {
        }
    }
    public static final class drawable {
        public static final int assess_logo = 0x7f080055;
        /**
         * <p>评估结果阶梯背景 </p>
         */
        public static final int assess_record_grade_bkg = 0x7f080056;
        /**
         * <p>评估报告解析弹窗 </p>
         */
        public static final int assess_report_explain = 0x7f080057;
        public static final int assess_video_cover = 0x7f080058;
        public static final int bkg_dialog_media_skip = 0x7f08005d;
        /**
         * <p>进度圈弹窗背景 </p>
         */
        public static final int bkg_dialog_progress = 0x7f08005e;
        public static final int bkg_login_verify = 0x7f08005f;
        public static final int bkg_r_theme = 0x7f080060;
        /**
         * <p>雷达图背景1 </p>
         */
        public static final int bkg_rc_assess_radar_1 = 0x7f080061;
        /**
         * <p>雷达图背景2 </p>
         */
        public static final int bkg_rc_assess_radar_2 = 0x7f080062;
        /**
         * <p>灰色8弧背景 </p>
         */
        public static final int bkg_rc_gray_8 = 0x7f080063;
        /**
         * <p>主题色5弧背景 </p>
         */
        public static final int bkg_rc_theme_5 = 0x7f080064;
        /**
         * <p>主题色8弧背景 </p>
         */
        public static final int bkg_rc_theme_8 = 0x7f080065;
        /**
         * <p>白色背景 </p>
         */
        public static final int bkg_rc_white = 0x7f080066;
        /**
         * <p>白色12弧背景 </p>
         */
        public static final int bkg_rc_white_12 = 0x7f080067;
        /**
         * <p>白色5弧背景 </p>
         */
        public static final int bkg_rc_white_5 = 0x7f080068;
        /**
         * <p>白色6弧背景 </p>
         */
        public static final int bkg_rc_white_6 = 0x7f080069;
        /**
         * <p>恢复强度背景 </p>
         */
        public static final int bkg_recovery_intensity = 0x7f08006a;
        /**
         * <p>恢复强度背景1 </p>
         */
        public static final int bkg_recovery_intensity_1 = 0x7f08006b;
        /**
         * <p>恢复强度背景2 </p>
         */
        public static final int bkg_recovery_intensity_2 = 0x7f08006c;
        /**
         * <p>恢复强度选择背景1 </p>
         */
        public static final int bkg_recovery_intensity_select_1 = 0x7f08006d;
        /**
         * <p>恢复强度选择背景2 </p>
         */
        public static final int bkg_recovery_intensity_select_2 = 0x7f08006e;
        public static final int bkg_recovery_intensity_tv_1 = 0x7f08006f;
        public static final int bkg_recovery_intensity_tv_2 = 0x7f080070;
        public static final int bkg_rf_gray = 0x7f080071;
        /**
         * <p>设置页面背景 </p>
         */
        public static final int bkg_settings = 0x7f080072;
        /**
         * <p>蓝牙设备 </p>
         */
        public static final int ble = 0x7f080073;
        /**
         * <p>反馈页面logo </p>
         */
        public static final int feedback_logo = 0x7f0800d3;
        /**
         * <p>反馈页面电话 </p>
         */
        public static final int feedback_telephone = 0x7f0800d4;
        public static final int game_choose = 0x7f0800d9;
        public static final int game_choose_fish = 0x7f0800da;
        public static final int game_choose_fruit = 0x7f0800db;
        public static final int game_choose_select = 0x7f0800dc;
        public static final int game_choose_unselect = 0x7f0800dd;
        public static final int game_end = 0x7f0800de;
        public static final int game_mode_bkg = 0x7f0800df;
        public static final int game_over_score_bkg = 0x7f0800e0;
        public static final int game_over_title_bkg = 0x7f0800e1;
        public static final int game_pause = 0x7f0800e2;
        public static final int game_return = 0x7f0800e3;
        public static final int game_score_bkg = 0x7f0800e4;
        public static final int game_score_title_bkg = 0x7f0800e5;
        public static final int game_start = 0x7f0800e6;
        public static final int game_time_bkg = 0x7f0800e7;
        public static final int history_no_data = 0x7f0800e8;
        public static final int home_arrow_assess = 0x7f0800e9;
        public static final int home_arrow_game = 0x7f0800ea;
        public static final int home_arrow_recovery = 0x7f0800eb;
        public static final int home_arrow_train = 0x7f0800ec;
        public static final int home_assess = 0x7f0800ed;
        public static final int home_game = 0x7f0800ee;
        public static final int home_recovery = 0x7f0800ef;
        public static final int home_tab_bottom = 0x7f0800f0;
        public static final int home_title = 0x7f0800f1;
        public static final int home_train = 0x7f0800f2;
        public static final int ic_avatar_select = 0x7f0800f3;
        public static final int ic_ble = 0x7f0800f4;
        public static final int ic_ble_disconnect = 0x7f0800f5;
        public static final int ic_ble_off = 0x7f0800f6;
        public static final int ic_ble_on = 0x7f0800f7;
        public static final int ic_check = 0x7f0800f8;
        /**
         * <p>默认头像 </p>
         */
        public static final int ic_default_avatar = 0x7f0800fa;
        public static final int ic_logo = 0x7f0800fe;
        /**
         * <p>返回 </p>
         */
        public static final int ic_return = 0x7f080103;
        /**
         * <p>返回，白色 </p>
         */
        public static final int ic_return_white = 0x7f080104;
        /**
         * <p>设置页面logo </p>
         */
        public static final int ic_settings = 0x7f080105;
        /**
         * <p>设置页面跳转 </p>
         */
        public static final int ic_settings_arrow = 0x7f080106;
        /**
         * <p>设置页面编辑 </p>
         */
        public static final int ic_settings_edit = 0x7f080107;
        public static final int imitate_progress_drawable = 0x7f080108;
        public static final int instruction_arrow_note = 0x7f080109;
        /**
         * <p>使用指南箭头 </p>
         */
        public static final int instruction_arrow_use_guide = 0x7f08010a;
        public static final int instruction_note = 0x7f08010b;
        /**
         * <p>使用说明页面logo </p>
         */
        public static final int instruction_note_logo = 0x7f08010c;
        /**
         * <p>使用指南 </p>
         */
        public static final int instruction_use_guide = 0x7f08010d;
        /**
         * <p>登录页面背景 </p>
         */
        public static final int login_bkg = 0x7f08010f;
        /**
         * <p>复选框 </p>
         */
        public static final int login_checkbox = 0x7f080110;
        /**
         * <p>复选框选中 </p>
         */
        public static final int login_checked = 0x7f080111;
        /**
         * <p>登录编辑背景 </p>
         */
        public static final int login_edit_bkg = 0x7f080112;
        /**
         * <p>登录密码框 </p>
         */
        public static final int login_password = 0x7f080113;
        /**
         * <p>确认密码框 </p>
         */
        public static final int login_password_confirm = 0x7f080114;
        public static final int login_password_hide = 0x7f080115;
        public static final int login_password_show = 0x7f080116;
        /**
         * <p>登录手机号码框 </p>
         */
        public static final int login_telephone = 0x7f080117;
        /**
         * <p>复选框未选中 </p>
         */
        public static final int login_unchecked = 0x7f080118;
        /**
         * <p>验证码框 </p>
         */
        public static final int login_verify_code = 0x7f080119;
        /**
         * <p>主页面底部tab背景 </p>
         */
        public static final int main_bottom_tv = 0x7f08011a;
        public static final int main_history = 0x7f08011b;
        public static final int main_history_checked = 0x7f08011c;
        public static final int main_history_unchecked = 0x7f08011d;
        public static final int main_home = 0x7f08011e;
        public static final int main_home_checked = 0x7f08011f;
        public static final int main_home_uncheck = 0x7f080120;
        public static final int main_instruction = 0x7f080121;
        public static final int main_instruction_checked = 0x7f080122;
        public static final int main_instruction_unchecked = 0x7f080123;
        public static final int main_settings = 0x7f080124;
        public static final int main_settings_checked = 0x7f080125;
        public static final int main_settings_unchecked = 0x7f080126;
        public static final int media_dialog_info = 0x7f080131;
        /**
         * <p>恢复选择 </p>
         */
        public static final int recovery_choose = 0x7f080187;
        /**
         * <p>恢复选择信息logo </p>
         */
        public static final int recovery_choose_info = 0x7f080188;
        public static final int recovery_enter_logo = 0x7f080189;
        public static final int recovery_work = 0x7f08018a;
        public static final int recovery_work_0 = 0x7f08018b;
        public static final int recovery_work_1 = 0x7f08018c;
        public static final int recovery_work_2 = 0x7f08018d;
        public static final int recovery_work_3 = 0x7f08018e;
        public static final int recovery_work_4 = 0x7f08018f;
        public static final int recovery_work_5 = 0x7f080190;
        /**
         * <p>训练选择 </p>
         */
        public static final int train_choose = 0x7f080196;
        /**
         * <p>训练暂停 </p>
         */
        public static final int train_pause = 0x7f080197;
        /**
         * <p>训练设置强度 </p>
         */
        public static final int train_setting_intensity = 0x7f080198;
        /**
         * <p>训练设置强度进度 </p>
         */
        public static final int train_setting_intensity_progress = 0x7f080199;
        /**
         * <p>训练设置logo </p>
         */
        public static final int train_setting_logo = 0x7f08019a;
        /**
         * <p>训练设置减 </p>
         */
        public static final int train_setting_minus = 0x7f08019b;
        /**
         * <p>训练设置加 </p>
         */
        public static final int train_setting_plus = 0x7f08019c;
        /**
         * <p>训练设置范围进度 </p>
         */
        public static final int train_setting_range_progress = 0x7f08019d;
        /**
         * <p>训练设置滑块 </p>
         */
        public static final int train_setting_thumb = 0x7f08019e;
        /**
         * <p>训练开始 </p>
         */
        public static final int train_start = 0x7f08019f;
        /**
         * <p>训练结束 </p>
         */
        public static final int train_stop = 0x7f0801a0;
        /**
         * <p>用户信息编辑背景 </p>
         */
        public static final int user_info_edit_bkg = 0x7f0801b7;

        private drawable() {
        }
    }
    public static final class id {
        /**
         * <p>评估记录雷达图 </p>
         */
        public static final int assess_record_radar = 0x7f0a0062;
        /**
         * <p>评估 </p>
         */
        public static final int btn_assess = 0x7f0a007c;
        public static final int btn_ble = 0x7f0a007d;
        public static final int btn_ble_switch = 0x7f0a007e;
        /**
         * <p>取消 </p>
         */
        public static final int btn_cancel = 0x7f0a007f;
        /**
         * <p>修改 </p>
         */
        public static final int btn_change = 0x7f0a0080;
        public static final int btn_confirm = 0x7f0a0082;
        public static final int btn_confirm_password_state = 0x7f0a0083;
        public static final int btn_difficult = 0x7f0a0084;
        public static final int btn_easy = 0x7f0a0085;
        public static final int btn_end = 0x7f0a0086;
        public static final int btn_game = 0x7f0a0087;
        public static final int btn_game_bear_fruit = 0x7f0a0088;
        public static final int btn_game_catch_fish = 0x7f0a0089;
        public static final int btn_login = 0x7f0a008a;
        /**
         * <p>登出 </p>
         */
        public static final int btn_logout = 0x7f0a008b;
        public static final int btn_minus = 0x7f0a008c;
        public static final int btn_minus_1 = 0x7f0a008d;
        public static final int btn_minus_5 = 0x7f0a008e;
        public static final int btn_new_password_state = 0x7f0a008f;
        public static final int btn_next = 0x7f0a0090;
        public static final int btn_normal = 0x7f0a0091;
        public static final int btn_note = 0x7f0a0092;
        public static final int btn_old_password_state = 0x7f0a0093;
        public static final int btn_pair = 0x7f0a0094;
        public static final int btn_password_state = 0x7f0a0095;
        public static final int btn_pause = 0x7f0a0096;
        public static final int btn_plus = 0x7f0a0097;
        public static final int btn_plus_1 = 0x7f0a0098;
        public static final int btn_plus_5 = 0x7f0a0099;
        public static final int btn_recovery = 0x7f0a009a;
        public static final int btn_return = 0x7f0a009b;
        public static final int btn_start = 0x7f0a009c;
        public static final int btn_test = 0x7f0a009d;
        public static final int btn_train = 0x7f0a009e;
        public static final int btn_update_later = 0x7f0a00a0;
        /**
         * <p>现在升级 </p>
         */
        public static final int btn_update_now = 0x7f0a00a1;
        public static final int btn_use_guide = 0x7f0a00a2;
        /**
         * <p>图表 </p>
         */
        public static final int chart_all = 0x7f0a00b0;
        public static final int chart_preview = 0x7f0a00b1;
        public static final int chart_simple = 0x7f0a00b2;
        public static final int checkbox = 0x7f0a00b3;
        public static final int clv = 0x7f0a00c1;
        public static final int container = 0x7f0a00c5;
        public static final int container_flutter = 0x7f0a00c6;
        public static final int edt_birthday = 0x7f0a00fb;
        public static final int edt_confirm_password = 0x7f0a00fc;
        public static final int edt_hardware = 0x7f0a00fd;
        public static final int edt_new_password = 0x7f0a00fe;
        public static final int edt_old_password = 0x7f0a00ff;
        public static final int edt_parameter_assess = 0x7f0a0100;
        public static final int edt_password = 0x7f0a0101;
        public static final int edt_telephone = 0x7f0a0102;
        public static final int edt_user_name = 0x7f0a0103;
        public static final int edt_verify_code = 0x7f0a0104;
        public static final int img_avatar = 0x7f0a0171;
        public static final int img_check = 0x7f0a0172;
        public static final int img_course_info = 0x7f0a0173;
        /**
         * <p>游戏界面返回标签 </p>
         */
        public static final int img_game_return = 0x7f0a0174;
        /**
         * <p>向导 </p>
         */
        public static final int img_guide = 0x7f0a0175;
        /**
         * <p>恢复进行图片 </p>
         */
        public static final int img_recovery_work = 0x7f0a0176;
        public static final int layout_recovery_setting = 0x7f0a0193;
        public static final int layout_train_setting = 0x7f0a0197;
        public static final int llt_account_security = 0x7f0a01a2;
        public static final int llt_assess = 0x7f0a01a3;
        public static final int llt_assess_before = 0x7f0a01a4;
        public static final int llt_assess_title = 0x7f0a01a5;
        public static final int llt_before_start = 0x7f0a01a6;
        public static final int llt_bkg = 0x7f0a01a7;
        /**
         * <p>修改密码 </p>
         */
        public static final int llt_change_password = 0x7f0a01a8;
        /**
         * <p>修改手机号 </p>
         */
        public static final int llt_change_telephone = 0x7f0a01a9;
        /**
         * <p>检查更新 </p>
         */
        public static final int llt_check_update = 0x7f0a01aa;
        public static final int llt_delete_account = 0x7f0a01ab;
        public static final int llt_difficult = 0x7f0a01ac;
        public static final int llt_easy = 0x7f0a01ad;
        public static final int llt_enter = 0x7f0a01ae;
        public static final int llt_enter_recovery = 0x7f0a01af;
        /**
         * <p>反馈意见 </p>
         */
        public static final int llt_feedback = 0x7f0a01b0;
        public static final int llt_hardware = 0x7f0a01b1;
        /**
         * <p>语言 </p>
         */
        public static final int llt_language = 0x7f0a01b2;
        public static final int llt_normal = 0x7f0a01b3;
        /**
         * <p>参数调节 </p>
         */
        public static final int llt_param_adjust = 0x7f0a01b4;
        /**
         * <p>密码 </p>
         */
        public static final int llt_password = 0x7f0a01b5;
        /**
         * <p>隐私政策 </p>
         */
        public static final int llt_privacy_policy = 0x7f0a01b6;
        /**
         * <p>评估记录标签 </p>
         */
        public static final int llt_record_assess = 0x7f0a01b7;
        /**
         * <p>评估记录空标签 </p>
         */
        public static final int llt_record_assess_empty = 0x7f0a01b8;
        /**
         * <p>评估记录头部 </p>
         */
        public static final int llt_record_assess_title = 0x7f0a01b9;
        /**
         * <p>训练记录标签 </p>
         */
        public static final int llt_record_train = 0x7f0a01ba;
        /**
         * <p>训练记录空标签 </p>
         */
        public static final int llt_record_train_empty = 0x7f0a01bb;
        /**
         * <p>训练记录头部 </p>
         */
        public static final int llt_record_train_title = 0x7f0a01bc;
        public static final int llt_recovery_choose_before = 0x7f0a01bd;
        /**
         * <p>开始 </p>
         */
        public static final int llt_start = 0x7f0a01be;
        /**
         * <p>手机号码 </p>
         */
        public static final int llt_telephone = 0x7f0a01bf;
        /**
         * <p>用户信息 </p>
         */
        public static final int llt_user_info = 0x7f0a01c0;
        /**
         * <p>验证码 </p>
         */
        public static final int llt_verify_code = 0x7f0a01c1;
        public static final int main_radio_group = 0x7f0a01ca;
        public static final int main_viewpager = 0x7f0a01cb;
        public static final int pgb_download = 0x7f0a0235;
        public static final int rcv_ble = 0x7f0a0250;
        /**
         * <p>选择语言 </p>
         */
        public static final int rcv_language = 0x7f0a0251;
        public static final int rcv_record_assess = 0x7f0a0252;
        /**
         * <p>训练记录 </p>
         */
        public static final int rcv_record_train = 0x7f0a0253;
        public static final int rcv_recovery_choose = 0x7f0a0254;
        public static final int rcv_recovery_description = 0x7f0a0255;
        /**
         * <p>刷新 </p>
         */
        public static final int refresh_assess = 0x7f0a0259;
        public static final int refresh_train = 0x7f0a025a;
        /**
         * <p>模拟强度条 </p>
         */
        public static final int seekbar_imitate = 0x7f0a027e;
        /**
         * <p>强度条 </p>
         */
        public static final int seekbar_intensity = 0x7f0a027f;
        /**
         * <p>范围条 </p>
         */
        public static final int seekbar_range = 0x7f0a0280;
        /**
         * <p>游戏surfaceView </p>
         */
        public static final int surfaceview_bear_fruit = 0x7f0a02bb;
        public static final int surfaceview_catch_fish = 0x7f0a02bc;
        /**
         * <p>历史记录 </p>
         */
        public static final int tab_history = 0x7f0a02be;
        public static final int tab_home = 0x7f0a02bf;
        public static final int tab_instruction = 0x7f0a02c0;
        public static final int tab_settings = 0x7f0a02c1;
        public static final int tv_assess_grade = 0x7f0a0303;
        public static final int tv_assess_time = 0x7f0a0304;
        public static final int tv_birthday = 0x7f0a0306;
        public static final int tv_birthday_select = 0x7f0a0307;
        public static final int tv_ble_name = 0x7f0a0308;
        public static final int tv_ble_state = 0x7f0a0309;
        public static final int tv_chart_all_title = 0x7f0a030a;
        public static final int tv_content = 0x7f0a030b;
        public static final int tv_countdown = 0x7f0a030c;
        public static final int tv_course_duration = 0x7f0a030d;
        public static final int tv_course_id = 0x7f0a030e;
        public static final int tv_course_name = 0x7f0a030f;
        public static final int tv_current = 0x7f0a0310;
        public static final int tv_finish_time = 0x7f0a0316;
        /**
         * <p>获取验证码 </p>
         */
        public static final int tv_get_verify_code = 0x7f0a0318;
        public static final int tv_grade = 0x7f0a0319;
        public static final int tv_grade_a = 0x7f0a031a;
        public static final int tv_grade_b = 0x7f0a031b;
        public static final int tv_grade_c = 0x7f0a031c;
        public static final int tv_grade_d = 0x7f0a031d;
        public static final int tv_hardware = 0x7f0a031e;
        public static final int tv_hz = 0x7f0a031f;
        public static final int tv_info = 0x7f0a0320;
        public static final int tv_intensity = 0x7f0a0321;
        public static final int tv_know = 0x7f0a0322;
        public static final int tv_language = 0x7f0a0323;
        /**
         * <p>忘记密码 </p>
         */
        public static final int tv_login_forget = 0x7f0a0324;
        public static final int tv_login_way = 0x7f0a0325;
        public static final int tv_main_title = 0x7f0a0326;
        public static final int tv_max = 0x7f0a0327;
        public static final int tv_mode = 0x7f0a0329;
        public static final int tv_pre_hz = 0x7f0a032a;
        public static final int tv_pre_intensity = 0x7f0a032b;
        public static final int tv_pre_stage = 0x7f0a032c;
        public static final int tv_privacy_policy = 0x7f0a032d;
        public static final int tv_range = 0x7f0a032f;
        /**
         * <p>评估 </p>
         */
        public static final int tv_record_assess = 0x7f0a0330;
        public static final int tv_record_assess_under = 0x7f0a0331;
        public static final int tv_record_time = 0x7f0a0332;
        /**
         * <p>训练记录 </p>
         */
        public static final int tv_record_train = 0x7f0a0333;
        public static final int tv_record_train_under = 0x7f0a0334;
        /**
         * <p>恢复说明 </p>
         */
        public static final int tv_recovery_description = 0x7f0a0335;
        public static final int tv_remain_time = 0x7f0a0336;
        public static final int tv_save = 0x7f0a0337;
        public static final int tv_score = 0x7f0a0338;
        /**
         * <p>跳过 </p>
         */
        public static final int tv_skip = 0x7f0a033b;
        public static final int tv_stage = 0x7f0a033c;
        public static final int tv_start = 0x7f0a033d;
        public static final int tv_telephone = 0x7f0a033e;
        public static final int tv_time = 0x7f0a033f;
        public static final int tv_tip = 0x7f0a0340;
        public static final int tv_title = 0x7f0a0341;
        public static final int tv_toast = 0x7f0a0342;
        public static final int tv_train_duration = 0x7f0a0344;
        public static final int tv_train_name = 0x7f0a0345;
        public static final int tv_train_time = 0x7f0a0346;
        public static final int tv_us = 0x7f0a0347;
        public static final int tv_username = 0x7f0a0348;
        public static final int vedio_player = 0x7f0a0352;
        public static final int view_mask = 0x7f0a0358;
        public static final int web_view = 0x7f0a0362;

        private id() {
        }
    }
    public static final class layout {
        public static final int activity_accout_security = 0x7f0d001c;
        public static final int activity_assess = 0x7f0d001d;
        public static final int activity_assess_record = 0x7f0d001e;
        public static final int activity_ble = 0x7f0d001f;
        public static final int activity_change_password = 0x7f0d0020;
        public static final int activity_change_telephone = 0x7f0d0021;
        public static final int activity_feedback = 0x7f0d0022;
        public static final int activity_game_choose = 0x7f0d0023;
        public static final int activity_game_train = 0x7f0d0024;
        public static final int activity_instruction_note = 0x7f0d0025;
        public static final int activity_language = 0x7f0d0026;
        public static final int activity_login = 0x7f0d0027;
        public static final int activity_login_forget = 0x7f0d0028;
        public static final int activity_main = 0x7f0d0029;
        public static final int activity_new_game_train = 0x7f0d002a;
        public static final int activity_params_adjust = 0x7f0d002b;
        public static final int activity_quick_use_guide = 0x7f0d002c;
        public static final int activity_recovery = 0x7f0d002d;
        public static final int activity_recovery_choose = 0x7f0d002e;
        public static final int activity_train = 0x7f0d002f;
        public static final int activity_train_choose = 0x7f0d0030;
        public static final int activity_user_info = 0x7f0d0031;
        public static final int activity_web_view = 0x7f0d0032;
        public static final int assess_player_controller_view = 0x7f0d0033;
        public static final int dialog_ble = 0x7f0d0045;
        public static final int dialog_delete_accout = 0x7f0d0046;
        public static final int dialog_game_choose = 0x7f0d0047;
        public static final int dialog_game_over = 0x7f0d0048;
        public static final int dialog_hardware = 0x7f0d0049;
        public static final int dialog_low_charge = 0x7f0d004a;
        public static final int dialog_media = 0x7f0d004b;
        public static final int dialog_privacy_policy = 0x7f0d004c;
        public static final int dialog_progress = 0x7f0d004d;
        public static final int dialog_recovery_info = 0x7f0d004e;
        public static final int dialog_request = 0x7f0d004f;
        public static final int dialog_toast = 0x7f0d0050;
        public static final int dialog_upload = 0x7f0d0052;
        public static final int dialog_version_update = 0x7f0d0053;
        public static final int fragment_history = 0x7f0d005f;
        public static final int fragment_home = 0x7f0d0060;
        public static final int fragment_instruction = 0x7f0d0061;
        public static final int fragment_settings = 0x7f0d0062;
        public static final int fragment_train_bear_fruit = 0x7f0d0063;
        public static final int fragment_train_catch_fish = 0x7f0d0064;
        public static final int item_ble = 0x7f0d0066;
        /**
         * <p>语言 </p>
         */
        public static final int item_language = 0x7f0d0067;
        public static final int item_record_assess = 0x7f0d0068;
        public static final int item_record_train = 0x7f0d0069;
        public static final int item_recovery_choose = 0x7f0d006a;
        public static final int item_recovery_description = 0x7f0d006b;
        public static final int item_train_choose = 0x7f0d006c;
        public static final int layout_recovery_setting = 0x7f0d006e;
        public static final int layout_train_setting = 0x7f0d006f;

        private layout() {
        }
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_round = 0x7f0f0001;
        public static final int ico_fish_bg = 0x7f0f0002;
        public static final int ico_fish_list_0 = 0x7f0f0003;
        public static final int ico_fish_list_1 = 0x7f0f0004;
        public static final int ico_fish_list_2 = 0x7f0f0005;
        public static final int ico_fish_list_3 = 0x7f0f0006;
        public static final int ico_fish_list_4 = 0x7f0f0007;
        public static final int ico_fish_list_5 = 0x7f0f0008;
        public static final int ico_fish_list_6 = 0x7f0f0009;
        public static final int ico_fish_list_7 = 0x7f0f000a;
        public static final int ico_fish_list_8 = 0x7f0f000b;
        public static final int ico_fish_shark = 0x7f0f000c;
        public static final int ico_fruit_bear = 0x7f0f000d;
        public static final int ico_fruit_bg = 0x7f0f000e;
        public static final int ico_fruit_list_0 = 0x7f0f000f;
        public static final int ico_fruit_list_1 = 0x7f0f0010;
        public static final int ico_fruit_list_2 = 0x7f0f0011;
        public static final int ico_fruit_list_3 = 0x7f0f0012;
        public static final int ico_fruit_list_4 = 0x7f0f0013;
        public static final int ico_fruit_list_5 = 0x7f0f0014;
        public static final int ico_fruit_list_6 = 0x7f0f0015;
        public static final int ico_fruit_list_7 = 0x7f0f0016;
        public static final int icon = 0x7f0f0017;

        private mipmap() {
        }
    }
    public static final class raw {
        /**
         * <p>A级(英文) </p>
         */
        public static final int assess_a_en = 0x7f110000;
        /**
         * <p>A级(简体中文) </p>
         */
        public static final int assess_a_zh_hans = 0x7f110001;
        /**
         * <p>B级(英文) </p>
         */
        public static final int assess_b_en = 0x7f110002;
        /**
         * <p>B级(简体中文) </p>
         */
        public static final int assess_b_zh_hans = 0x7f110003;
        /**
         * <p>C级(英文) </p>
         */
        public static final int assess_c_en = 0x7f110004;
        /**
         * <p>C级(简体中文) </p>
         */
        public static final int assess_c_zh_hans = 0x7f110005;
        /**
         * <p>D级(英文) </p>
         */
        public static final int assess_d_en = 0x7f110006;
        /**
         * <p>D级(简体中文) </p>
         */
        public static final int assess_d_zh_hans = 0x7f110007;
        public static final int assess_end_en = 0x7f110008;
        public static final int assess_end_zh_hans = 0x7f110009;
        public static final int assess_start_en = 0x7f11000a;
        public static final int assess_start_zh_hans = 0x7f11000b;
        /**
         * <p> 评估视频 </p>
         */
        public static final int assess_video = 0x7f11000c;
        public static final int ble_connect_en = 0x7f11000d;
        public static final int ble_connect_zh_hans = 0x7f11000e;
        public static final int ble_disconnect_en = 0x7f11000f;
        public static final int ble_disconnect_zh_hans = 0x7f110010;
        /**
         * <p>游戏背景音乐 </p>
         */
        public static final int game_bgm = 0x7f110011;
        /**
         * <p>得分音效 </p>
         */
        public static final int game_score = 0x7f110012;
        public static final int game_test_fish_en = 0x7f110013;
        public static final int game_test_fish_zh_hans = 0x7f110014;
        public static final int game_test_fruit_en = 0x7f110015;
        public static final int game_test_fruit_zh_hans = 0x7f110016;
        public static final int quick_en = 0x7f110018;
        public static final int quick_zh_hans = 0x7f110019;
        public static final int relax_en = 0x7f11001a;
        public static final int relax_zh_hans = 0x7f11001b;
        public static final int shrink_en = 0x7f11001c;
        public static final int shrink_zh_hans = 0x7f11001d;
        public static final int train_setting_en = 0x7f11001e;
        public static final int train_setting_zh_hans = 0x7f11001f;
        public static final int train_tip_0_en = 0x7f110020;
        public static final int train_tip_0_zh_hans = 0x7f110021;
        public static final int train_tip_1_en = 0x7f110022;
        public static final int train_tip_1_zh_hans = 0x7f110023;
        public static final int train_tip_2_en = 0x7f110024;
        public static final int train_tip_2_zh_hans = 0x7f110025;
        public static final int train_tip_3_en = 0x7f110026;
        public static final int train_tip_3_zh_hans = 0x7f110027;
        public static final int train_tip_4_en = 0x7f110028;
        public static final int train_tip_4_zh_hans = 0x7f110029;
        public static final int train_type_0_en = 0x7f11002a;
        public static final int train_type_0_zh_hans = 0x7f11002b;
        public static final int train_type_1_en = 0x7f11002c;
        public static final int train_type_1_zh_hans = 0x7f11002d;
        public static final int train_type_2_en = 0x7f11002e;
        public static final int train_type_2_zh_hans = 0x7f11002f;

        private raw() {
        }
    }
    public static final class string {
        public static final int account_security_change_password = 0x7f12001b;
        public static final int account_security_change_telephone = 0x7f12001c;
        public static final int account_security_change_telephone_tip = 0x7f12001d;
        public static final int account_security_delete_account = 0x7f12001e;
        public static final int account_security_enter_new_password = 0x7f12001f;
        public static final int account_security_enter_old_password = 0x7f120020;
        public static final int account_security_new_password = 0x7f120021;
        public static final int account_security_old_password = 0x7f120022;
        public static final int account_security_password = 0x7f120023;
        public static final int account_security_telephone = 0x7f120024;
        /**
         * <p>应用名称 </p>
         */
        public static final int app_name = 0x7f120026;
        public static final int assess_description_content_1 = 0x7f120028;
        public static final int assess_description_content_2 = 0x7f120029;
        public static final int assess_description_title = 0x7f12002a;
        public static final int assess_quick = 0x7f12002b;
        public static final int assess_relax = 0x7f12002c;
        public static final int assess_report_endure = 0x7f12002d;
        public static final int assess_report_explain_endure = 0x7f12002e;
        public static final int assess_report_explain_guide = 0x7f12002f;
        public static final int assess_report_explain_power = 0x7f120030;
        public static final int assess_report_explain_relax = 0x7f120031;
        public static final int assess_report_explain_score = 0x7f120032;
        public static final int assess_report_explain_stable = 0x7f120033;
        public static final int assess_report_go_recovery = 0x7f120034;
        public static final int assess_report_normal_range = 0x7f120035;
        public static final int assess_report_notes = 0x7f120036;
        public static final int assess_report_notes_1 = 0x7f120037;
        public static final int assess_report_notes_2 = 0x7f120038;
        public static final int assess_report_notes_3 = 0x7f120039;
        public static final int assess_report_pfm_score = 0x7f12003a;
        public static final int assess_report_pfm_status = 0x7f12003b;
        public static final int assess_report_points = 0x7f12003c;
        public static final int assess_report_power = 0x7f12003d;
        /**
         * <p>评估报告</p><p>放松阶段 </p>
         */
        public static final int assess_report_relax = 0x7f12003e;
        public static final int assess_report_result_analysis = 0x7f12003f;
        /**
         * <p>评估报告</p><p>总分 </p>
         */
        public static final int assess_report_score = 0x7f120040;
        public static final int assess_report_stable = 0x7f120041;
        public static final int assess_report_stage_1 = 0x7f120042;
        public static final int assess_report_stage_2 = 0x7f120043;
        public static final int assess_report_stage_3 = 0x7f120044;
        public static final int assess_report_stage_4 = 0x7f120045;
        /**
         * <p>评估报告</p><p>时长 </p>
         */
        public static final int assess_report_time = 0x7f120046;
        /**
         * <p>评估报告</p><p>评估报告标题 </p>
         */
        public static final int assess_report_title = 0x7f120047;
        /**
         * <p>收缩 </p>
         */
        public static final int assess_shrink = 0x7f120048;
        public static final int assess_stage_0 = 0x7f120049;
        public static final int assess_stage_1 = 0x7f12004a;
        public static final int assess_stage_2 = 0x7f12004b;
        public static final int assess_stage_3 = 0x7f12004c;
        public static final int assess_stage_4 = 0x7f12004d;
        /**
         * <p>开始评估 </p>
         */
        public static final int assess_start = 0x7f12004e;
        /**
         * <p>停止评估 </p>
         */
        public static final int assess_stop = 0x7f12004f;
        /**
         * <p>评估 </p>
         */
        public static final int assess_title = 0x7f120050;
        public static final int ble_connect_fail = 0x7f120052;
        /**
         * <p>未配对或未连接 </p>
         */
        public static final int ble_connect_first = 0x7f120053;
        /**
         * <p>连接成功 </p>
         */
        public static final int ble_connect_success = 0x7f120054;
        public static final int ble_connect_tip = 0x7f120055;
        /**
         * <p>已连接 </p>
         */
        public static final int ble_connected = 0x7f120056;
        /**
         * <p>连接中 </p>
         */
        public static final int ble_connecting = 0x7f120057;
        public static final int ble_disconnect_tip = 0x7f120058;
        /**
         * <p>蓝牙未连接 </p>
         */
        public static final int ble_not_connected = 0x7f120059;
        /**
         * <p>配对 </p>
         */
        public static final int ble_pair = 0x7f12005a;
        /**
         * <p>配对中 </p>
         */
        public static final int ble_pairing = 0x7f12005b;
        public static final int ble_permission_connect = 0x7f12005c;
        public static final int ble_permission_location = 0x7f12005d;
        /**
         * <p>无可配对蓝牙 </p>
         */
        public static final int ble_search_no_device = 0x7f12005e;
        public static final int ble_searching = 0x7f12005f;
        public static final int ble_settings = 0x7f120060;
        /**
         * <p>蓝牙状态 </p>
         */
        public static final int ble_status = 0x7f120061;
        public static final int ble_unsupported = 0x7f120062;
        public static final int cancel = 0x7f120069;
        public static final int confirm = 0x7f120070;
        public static final int data_amplitude_uv = 0x7f120072;
        public static final int data_current_uv = 0x7f120073;
        public static final int data_frequency = 0x7f120074;
        public static final int data_max_uv = 0x7f120075;
        public static final int data_pulse_width_us = 0x7f120076;
        /**
         * <p>剩余时间 </p>
         */
        public static final int data_remain_time = 0x7f120077;
        /**
         * <p>时长 </p>
         */
        public static final int data_time_s = 0x7f120078;
        /**
         * <p>数据标题 </p>
         */
        public static final int data_title = 0x7f120079;
        public static final int data_title_10s = 0x7f12007a;
        public static final int data_title_preview = 0x7f12007b;
        public static final int data_title_total = 0x7f12007c;
        public static final int dialog_low_charge_content = 0x7f12007d;
        public static final int dialog_low_charge_title = 0x7f12007e;
        public static final int dialog_old_work = 0x7f120081;
        public static final int dialog_old_work_continue = 0x7f120082;
        public static final int dialog_old_work_stop = 0x7f120083;
        public static final int enter = 0x7f120086;
        public static final int game_bear_fruit = 0x7f1200c2;
        public static final int game_catch_fish = 0x7f1200c3;
        public static final int game_choose_content = 0x7f1200c4;
        public static final int game_choose_tile = 0x7f1200c5;
        /**
         * <p>游戏退出提示 </p>
         */
        public static final int game_exit_tip = 0x7f1200c6;
        public static final int game_media_tip = 0x7f1200c7;
        /**
         * <p>简单模式 </p>
         */
        public static final int game_mode_0 = 0x7f1200c8;
        /**
         * <p>中等模式 </p>
         */
        public static final int game_mode_1 = 0x7f1200c9;
        public static final int game_mode_2 = 0x7f1200ca;
        /**
         * <p>选择游戏模式 </p>
         */
        public static final int game_mode_choose = 0x7f1200cb;
        public static final int game_mode_title = 0x7f1200cc;
        /**
         * <p>分数 </p>
         */
        public static final int game_over_score = 0x7f1200cd;
        /**
         * <p>游戏结束 </p>
         */
        public static final int game_over_title = 0x7f1200ce;
        public static final int history_assess = 0x7f1200d0;
        public static final int history_date = 0x7f1200d1;
        public static final int history_delete_assess = 0x7f1200d2;
        public static final int history_delete_title = 0x7f1200d3;
        public static final int history_delete_train = 0x7f1200d4;
        public static final int history_duration = 0x7f1200d5;
        public static final int history_function = 0x7f1200d6;
        public static final int history_no_data = 0x7f1200d7;
        public static final int history_train = 0x7f1200d8;
        public static final int instruction_note_content = 0x7f1200db;
        public static final int instruction_note_info = 0x7f1200dc;
        public static final int instruction_note_title = 0x7f1200dd;
        public static final int instruction_use_guide_info = 0x7f1200de;
        public static final int instruction_use_guide_title = 0x7f1200df;
        public static final int language_auto = 0x7f1200e2;
        public static final int language_en = 0x7f1200e3;
        public static final int language_zh_hans = 0x7f1200e4;
        public static final int login_enter_password = 0x7f1200e6;
        public static final int login_enter_telephone = 0x7f1200e7;
        public static final int login_enter_verify = 0x7f1200e8;
        public static final int login_forget_password = 0x7f1200e9;
        public static final int login_or_register = 0x7f1200ea;
        public static final int login_password = 0x7f1200eb;
        /**
         * <p>请确认密码 </p>
         */
        public static final int login_password_confirm = 0x7f1200ec;
        public static final int login_password_tip = 0x7f1200ed;
        public static final int login_privacy = 0x7f1200ee;
        public static final int login_send_verify = 0x7f1200ef;
        public static final int login_send_verify_time = 0x7f1200f0;
        public static final int login_way_password = 0x7f1200f1;
        public static final int login_way_verify = 0x7f1200f2;
        public static final int main_assess_info = 0x7f1200f3;
        public static final int main_assess_title = 0x7f1200f4;
        /**
         * <p>游戏信息 </p>
         */
        public static final int main_game_info = 0x7f1200f5;
        /**
         * <p>游戏标题 </p>
         */
        public static final int main_game_title = 0x7f1200f6;
        public static final int main_recovery_info = 0x7f1200f7;
        /**
         * <p>主界面恢复 </p>
         */
        public static final int main_recovery_title = 0x7f1200f8;
        /**
         * <p>主界面历史记录 </p>
         */
        public static final int main_tab_history = 0x7f1200f9;
        /**
         * <p>主页面 </p>
         */
        public static final int main_tab_home = 0x7f1200fa;
        public static final int main_tab_instruction = 0x7f1200fb;
        public static final int main_tab_settings = 0x7f1200fc;
        public static final int main_train_info = 0x7f1200fd;
        /**
         * <p>主界面训练 </p>
         */
        public static final int main_train_title = 0x7f1200fe;
        /**
         * <p>下一步 </p>
         */
        public static final int next = 0x7f120138;
        public static final int pause = 0x7f120140;
        /**
         * <p>蓝牙权限提示 </p>
         */
        public static final int permission_ble_content = 0x7f120141;
        /**
         * <p>连接蓝牙权限 </p>
         */
        public static final int permission_ble_title = 0x7f120142;
        /**
         * <p>相机权限提示 </p>
         */
        public static final int permission_camera_content = 0x7f120143;
        /**
         * <p>相机权限 </p>
         */
        public static final int permission_camera_title = 0x7f120144;
        /**
         * <p>打开 </p>
         */
        public static final int permission_on = 0x7f120145;
        /**
         * <p>存储权限提示 </p>
         */
        public static final int permission_storage_content = 0x7f120146;
        /**
         * <p>存储权限 </p>
         */
        public static final int permission_storage_title = 0x7f120147;
        /**
         * <p>隐私政策 </p>
         */
        public static final int privacy_policy = 0x7f120150;
        /**
         * <p>同意隐私政策 </p>
         */
        public static final int privacy_policy_agree = 0x7f120151;
        /**
         * <p>不同意隐私政策 </p>
         */
        public static final int privacy_policy_refuse = 0x7f120152;
        public static final int privacy_policy_tip = 0x7f120153;
        /**
         * <p>隐私政策提示内容1 </p>
         */
        public static final int privacy_policy_tip_content_1 = 0x7f120154;
        public static final int privacy_policy_tip_content_2 = 0x7f120155;
        public static final int privacy_policy_tip_read = 0x7f120156;
        /**
         * <p>隐私政策 </p>
         */
        public static final int privacy_policy_title = 0x7f120157;
        public static final int recovery_choose_content_1 = 0x7f1201a4;
        public static final int recovery_choose_content_2 = 0x7f1201a5;
        public static final int recovery_choose_tile = 0x7f1201a6;
        public static final int recovery_course = 0x7f1201a7;
        /**
         * <p> 恢复信息内容 </p>
         */
        public static final int recovery_desc_1 = 0x7f1201a8;
        public static final int recovery_desc_10 = 0x7f1201a9;
        public static final int recovery_desc_2 = 0x7f1201aa;
        public static final int recovery_desc_3 = 0x7f1201ab;
        public static final int recovery_desc_4 = 0x7f1201ac;
        public static final int recovery_desc_5 = 0x7f1201ad;
        public static final int recovery_desc_6 = 0x7f1201ae;
        public static final int recovery_desc_7 = 0x7f1201af;
        public static final int recovery_desc_8 = 0x7f1201b0;
        public static final int recovery_desc_9 = 0x7f1201b1;
        public static final int recovery_description_content = 0x7f1201b2;
        public static final int recovery_description_title = 0x7f1201b3;
        /**
         * <p>进行时长 </p>
         */
        public static final int recovery_duration = 0x7f1201b4;
        /**
         * <p>训练次数 </p>
         */
        public static final int recovery_finish_times = 0x7f1201b5;
        /**
         * <p> 恢复信息标题 </p>
         */
        public static final int recovery_info_1 = 0x7f1201b6;
        public static final int recovery_info_10 = 0x7f1201b7;
        public static final int recovery_info_2 = 0x7f1201b8;
        public static final int recovery_info_3 = 0x7f1201b9;
        public static final int recovery_info_4 = 0x7f1201ba;
        public static final int recovery_info_5 = 0x7f1201bb;
        public static final int recovery_info_6 = 0x7f1201bc;
        public static final int recovery_info_7 = 0x7f1201bd;
        public static final int recovery_info_8 = 0x7f1201be;
        public static final int recovery_info_9 = 0x7f1201bf;
        public static final int recovery_know = 0x7f1201c0;
        public static final int recovery_settings = 0x7f1201c1;
        public static final int recovery_settings_content = 0x7f1201c2;
        public static final int recovery_stage = 0x7f1201c3;
        /**
         * <p>进行阶段 </p>
         */
        public static final int recovery_stage_num = 0x7f1201c4;
        /**
         * <p>剩余时间 </p>
         */
        public static final int recovery_time_left = 0x7f1201c5;
        public static final int refresh_footer_failed = 0x7f1201c6;
        public static final int refresh_footer_finish = 0x7f1201c7;
        public static final int refresh_footer_loading = 0x7f1201c8;
        public static final int refresh_footer_nothing = 0x7f1201c9;
        public static final int refresh_footer_pulling = 0x7f1201ca;
        /**
         * <p>正在刷新数据中 </p>
         */
        public static final int refresh_footer_refreshing = 0x7f1201cb;
        public static final int refresh_footer_release = 0x7f1201cc;
        public static final int refresh_header_failed = 0x7f1201cd;
        public static final int refresh_header_finish = 0x7f1201ce;
        public static final int refresh_header_loading = 0x7f1201cf;
        public static final int refresh_header_pulling = 0x7f1201d0;
        public static final int refresh_header_refreshing = 0x7f1201d1;
        public static final int refresh_header_release = 0x7f1201d2;
        public static final int refresh_header_update = 0x7f1201d3;
        /**
         * <p>保存 </p>
         */
        public static final int save = 0x7f1201d4;
        public static final int settings_account_security = 0x7f1201d6;
        /**
         * <p>检查更新 </p>
         */
        public static final int settings_check_update = 0x7f1201d7;
        public static final int settings_feedback = 0x7f1201d8;
        public static final int settings_feedback_consult = 0x7f1201d9;
        public static final int settings_hardware_version = 0x7f1201da;
        public static final int settings_input_parameter = 0x7f1201db;
        public static final int settings_input_parameter_error = 0x7f1201dc;
        public static final int settings_language = 0x7f1201dd;
        public static final int settings_log_out = 0x7f1201de;
        public static final int settings_log_out_tip = 0x7f1201df;
        public static final int settings_parameter = 0x7f1201e0;
        public static final int settings_parameter_modify = 0x7f1201e1;
        public static final int settings_parameter_modify_success = 0x7f1201e2;
        public static final int settings_privacy_policy = 0x7f1201e3;
        public static final int settings_user_info = 0x7f1201e4;
        public static final int skip_prompt = 0x7f1201e5;
        /**
         * <p>开始 </p>
         */
        public static final int start = 0x7f1201f7;
        /**
         * <p>停止 </p>
         */
        public static final int stop = 0x7f1201fc;
        public static final int toast_assess_insufficient_data = 0x7f120200;
        public static final int toast_check_first = 0x7f120201;
        public static final int toast_choose_birthday = 0x7f120202;
        public static final int toast_delete_account_success = 0x7f120203;
        public static final int toast_delete_assess_success = 0x7f120204;
        public static final int toast_delete_train_success = 0x7f120205;
        /**
         * <p>请先结束当前模式 </p>
         */
        public static final int toast_end_work_first = 0x7f120206;
        public static final int toast_enter_name = 0x7f120207;
        public static final int toast_enter_valid_password = 0x7f120208;
        public static final int toast_enter_valid_telephone = 0x7f120209;
        public static final int toast_enter_valid_verify = 0x7f12020a;
        public static final int toast_error = 0x7f12020b;
        /**
         * <p>再次点击退出APP </p>
         */
        public static final int toast_exit_app = 0x7f12020c;
        public static final int toast_login_expire = 0x7f12020d;
        /**
         * <p>登录成功 </p>
         */
        public static final int toast_login_success = 0x7f12020e;
        /**
         * <p>更新成功 </p>
         */
        public static final int toast_modify_user_info_success = 0x7f12020f;
        public static final int toast_name_max = 0x7f120210;
        /**
         * <p>网络错误 </p>
         */
        public static final int toast_network_error = 0x7f120211;
        /**
         * <p>密码不一致 </p>
         */
        public static final int toast_password_inconsistent = 0x7f120212;
        /**
         * <p>手机号已绑定 </p>
         */
        public static final int toast_telephone_linked = 0x7f120213;
        public static final int train_choose_content = 0x7f120214;
        public static final int train_choose_tile = 0x7f120215;
        public static final int train_course = 0x7f120216;
        /**
         * <p>进行时长 </p>
         */
        public static final int train_duration = 0x7f120217;
        /**
         * <p>训练次数 </p>
         */
        public static final int train_finish_times = 0x7f120218;
        /**
         * <p> 训练名称 </p>
         */
        public static final int train_name_1 = 0x7f120219;
        public static final int train_name_10 = 0x7f12021a;
        public static final int train_name_11 = 0x7f12021b;
        public static final int train_name_12 = 0x7f12021c;
        public static final int train_name_13 = 0x7f12021d;
        public static final int train_name_14 = 0x7f12021e;
        public static final int train_name_15 = 0x7f12021f;
        public static final int train_name_16 = 0x7f120220;
        public static final int train_name_17 = 0x7f120221;
        public static final int train_name_18 = 0x7f120222;
        public static final int train_name_19 = 0x7f120223;
        public static final int train_name_2 = 0x7f120224;
        public static final int train_name_20 = 0x7f120225;
        public static final int train_name_21 = 0x7f120226;
        public static final int train_name_22 = 0x7f120227;
        public static final int train_name_3 = 0x7f120228;
        public static final int train_name_4 = 0x7f120229;
        public static final int train_name_5 = 0x7f12022a;
        public static final int train_name_6 = 0x7f12022b;
        public static final int train_name_7 = 0x7f12022c;
        public static final int train_name_8 = 0x7f12022d;
        public static final int train_name_9 = 0x7f12022e;
        public static final int train_range = 0x7f12022f;
        public static final int train_trigger_electric = 0x7f120230;
        public static final int train_type_name_0 = 0x7f120231;
        public static final int train_type_name_1 = 0x7f120232;
        public static final int train_type_name_2 = 0x7f120233;
        /**
         * <p>稍后更新 </p>
         */
        public static final int update_later = 0x7f12023f;
        /**
         * <p>发现新版本 </p>
         */
        public static final int update_new_version = 0x7f120240;
        public static final int update_no_data = 0x7f120241;
        /**
         * <p>现在升级 </p>
         */
        public static final int update_now = 0x7f120242;
        /**
         * <p>已经是最新版本 </p>
         */
        public static final int update_version_latest = 0x7f120243;
        public static final int upload_again = 0x7f120244;
        public static final int upload_assess_fail = 0x7f120245;
        public static final int upload_assess_success = 0x7f120246;
        public static final int upload_cancel = 0x7f120247;
        public static final int upload_fail = 0x7f120248;
        public static final int upload_train_fail = 0x7f120249;
        public static final int upload_train_success = 0x7f12024a;
        public static final int user_info = 0x7f12024b;
        /**
         * <p>用户生日 </p>
         */
        public static final int user_info_birthday = 0x7f12024c;
        /**
         * <p>编辑头像 </p>
         */
        public static final int user_info_edit_avatar = 0x7f12024d;
        public static final int user_info_name = 0x7f12024e;
        /**
         * <p>选择 </p>
         */
        public static final int user_info_select = 0x7f12024f;

        private string() {
        }
    }
    public static final class style {
        public static final int Dialog = 0x7f1300e8;
        public static final int DialogDateChoose = 0x7f1300ea;
        public static final int Theme = 0x7f1301b6;
        /**
         * <p>Base application theme. </p>
         */
        public static final int Theme_M8 = 0x7f1301d3;

        private style() {
        }
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a CircleLoadingView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CircleLoadingView_clv_auto_start com.meltadex.m8:clv_auto_start}</code></td><td><p>自动初始化动画 </p></td></tr>
         * <tr><td><code>{@link #CircleLoadingView_clv_color com.meltadex.m8:clv_color}</code></td><td><p>中间圆圈颜色 </p></td></tr>
         * <tr><td><code>{@link #CircleLoadingView_clv_startAngle com.meltadex.m8:clv_startAngle}</code></td><td><p>起始角度 </p></td></tr>
         * <tr><td><code>{@link #CircleLoadingView_clv_strokeWidth com.meltadex.m8:clv_strokeWidth}</code></td><td><p>空心圆圈宽度 </p></td></tr>
         * </table>
         * @see #CircleLoadingView_clv_auto_start
         * @see #CircleLoadingView_clv_color
         * @see #CircleLoadingView_clv_startAngle
         * @see #CircleLoadingView_clv_strokeWidth
         */
        public static final int[] CircleLoadingView = {
            0x7f0400d6, 0x7f0400d7, 0x7f0400d8, 0x7f0400d9
        };
        /**
         * <p>自动初始化动画 </p>
         */
        public static final int CircleLoadingView_clv_auto_start = 0;
        /**
         * <p>中间圆圈颜色 </p>
         */
        public static final int CircleLoadingView_clv_color = 1;
        /**
         * <p>起始角度 </p>
         */
        public static final int CircleLoadingView_clv_startAngle = 2;
        /**
         * <p>空心圆圈宽度 </p>
         */
        public static final int CircleLoadingView_clv_strokeWidth = 3;
        /**
         * Attributes that can be used with a MainRadioButton.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #MainRadioButton_imgHeight com.meltadex.m8:imgHeight}</code></td><td>最终显示的图片高度</td></tr>
         * <tr><td><code>{@link #MainRadioButton_imgWidth com.meltadex.m8:imgWidth}</code></td><td>最终显示的图片宽度</td></tr>
         * </table>
         * @see #MainRadioButton_imgHeight
         * @see #MainRadioButton_imgWidth
         */
        public static final int[] MainRadioButton = {
            0x7f0401e1, 0x7f0401e2
        };
        /**
         * <p>最终显示的图片高度 </p>
         */
        public static final int MainRadioButton_imgHeight = 0;
        /**
         * <p>最终显示的图片宽度 </p>
         */
        public static final int MainRadioButton_imgWidth = 1;

        private styleable() {
        }
    }
    public static final class xml {
        public static final int backup_rules = 0x7f150001;
        public static final int data_extraction_rules = 0x7f150002;

        private xml() {
        }
    }
}
