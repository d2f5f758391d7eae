package swain.firebase.console;

public final class R {

	public static final class attr {
	}

	public static final class color {
		public static int colorAccent=0x7f040002;
		public static int colorControlHighlight=0x7f040003;
		public static int colorControlNormal=0x7f040004;
		public static int colorPrimary=0x7f040000;
		public static int colorPrimaryDark=0x7f040001;
	}

	public static final class drawable {
		public static int app_icon=0x7f020000;
		public static int app_logo=0x7f020001;
		public static int built_with_firebase=0x7f020002;
		public static int default_image=0x7f020003;
		public static int dot=0x7f020004;
		public static int dot_selected=0x7f020005;
		public static int guide1=0x7f020006;
		public static int guide2=0x7f020007;
		public static int guide3=0x7f020008;
		public static int guide4=0x7f020009;
		public static int guide5=0x7f02000a;
		public static int guide6=0x7f02000b;
		public static int ic_refresh=0x7f02000c;
		public static int next=0x7f02000d;
		public static int no_internet=0x7f02000e;
		public static int swain_fb_console_bn=0x7f02000f;
	}

	public static final class id {
		public static int b1=0x7f070002;
		public static int b2=0x7f070003;
		public static int button1=0x7f07000a;
		public static int dot_1=0x7f070006;
		public static int dot_2=0x7f070007;
		public static int dot_3=0x7f070008;
		public static int dot_4=0x7f070009;
		public static int imageview1=0x7f070011;
		public static int imageview2=0x7f070010;
		public static int internet_error=0x7f07000f;
		public static int linear1=0x7f070000;
		public static int linear16=0x7f070005;
		public static int linear2=0x7f070001;
		public static int linear3=0x7f070004;
		public static int linear4=0x7f070014;
		public static int main=0x7f07000b;
		public static int progressbar1=0x7f07000d;
		public static int textview1=0x7f070012;
		public static int textview2=0x7f070013;
		public static int view=0x7f07000c;
		public static int webview1=0x7f07000e;
	}

	public static final class layout {
		public static int guide=0x7f030000;
		public static int home=0x7f030001;
		public static int main=0x7f030002;
	}

	public static final class string {

		public static int app_name=0x7f050000;
	}

	public static final class style {
		public static int AppTheme=0x7f060000;
		public static int FullScreen=0x7f060002;
		public static int NoActionBar=0x7f060001;
		public static int NoStatusBar=0x7f060003;
	}
}
