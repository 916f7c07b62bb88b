/*
 * Shows a tabbed settings dialog with five panels: system, member, venue, account and email. Each
 * panel reads its current values from Config when it is built; the member panel also reads the
 * member-id sequence from the database. The constructor builds the layout, wires the buttons and
 * then shows the dialog. On Save, every panel is validated before any panel saves, so a single
 * failing field blocks all writes. After validation passes, the panels write their values back and
 * the dialog closes. The inner panels share the outer dialog's size fields, and chosen images are
 * held as temporary paths until Save copies them into place.
 */
package system;

import account.AccountMonth;

import database.DBUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import ui.CheckBoxYN;
import ui.ComboBoxCN;
import ui.DataDialog;
import ui.DateTextField;
import ui.TableLayout;
import ui.TimeTextField;

import util.TimeUtil;
import util.Tools;
import util.Validation;
import util.WinUtil;

/**
 * Holds one instance of each inner panel and drives them all through the same toValidate and save
 * calls.
 */
public class ConfigInfoDialog extends DataDialog {
	private JTabbedPane gTP;
	private JButton saveB, cancelB;

	// Interface size
	private int gWidth = 580, gHeight = 250;

	/**
	 * These fields must stay below gWidth and gHeight: field initializers run in declaration
	 * order, and each panel constructor passes those sizes to TableLayout, so moving a panel above
	 * them would give it zero sizes.
	 */
	private SystemPanel gSystemPanel = new SystemPanel();
	private MemberPanel gMemberPanel = new MemberPanel();
	private VenuePanel gVenuePanel = new VenuePanel();
	private AccountPanel gAccountPanel = new AccountPanel();
	private EmailPanel gEmailPanel = new EmailPanel();

	// Constructor
	public ConfigInfoDialog(JFrame parent) {
		super(parent, "Settings", false);
		setLayout();
		setEventHandler();
		// Shown only after layout and handlers are in place, so the dialog never appears without
		// its listeners.
		setVisible(true);
	}

	public void setLayout() {
		gTP = new JTabbedPane();
		gTP.setSize(new Dimension(gWidth, gHeight));
		// Each tab title is the panel's own gName passed through Lang.set, so renaming a panel's
		// gName also changes its tab label.
		gTP.addTab(Lang.set(gSystemPanel.getName()), gSystemPanel);
		gTP.addTab(Lang.set(gMemberPanel.getName()), gMemberPanel);
		gTP.addTab(Lang.set(gVenuePanel.getName()), gVenuePanel);
		gTP.addTab(Lang.set(gAccountPanel.getName()), gAccountPanel);
		gTP.addTab(Lang.set(gEmailPanel.getName()), gEmailPanel);

		// Button
		saveB = new JButton("Save");
		cancelB = new JButton("Cancel");
		// Only users with the configModify privilege can save; Cancel is always enabled, so others
		// can still view the settings.
		saveB.setEnabled(User.hasPrivilege("configModify"));

		// Layout
		TableLayout t = new TableLayout(this, gWidth+20, gHeight+90, 5, 10);
		t.addTable(new int[] { 0, 15, 60, 10 }, new int[] { gHeight+10, 30 });

		t.addCell(gTP, 0, 0, -1, -1);
		t.addCell(saveB, 0, 1, 1, 0);
		t.addCell(cancelB, 2, 1, -1, 0);
	}

	public void setEventHandler() {
		saveB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onSave(evt);
			}
		});
		cancelB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onCancel(evt);
			}
		});
	}

	// Save
	private boolean onSave(ActionEvent evt) {
		// Validate inputted value
		int notValid = 0; // Assume pass
		// Each panel is checked even after an earlier one fails, so every panel's Validation runs
		// on each Save; any failure returns before anything is written.
		if (!gSystemPanel.toValidate()) {
			notValid++;
		}
		if (!gMemberPanel.toValidate()) {
			notValid++;
		}
		if (!gVenuePanel.toValidate()) {
			notValid++;
		}
		if (!gAccountPanel.toValidate()) {
			notValid++;
		}
		if (!gEmailPanel.toValidate()) {
			notValid++;
		}
		if (notValid > 0)
			return false;

		// Start the waiting message
		WinUtil.getWaitingDialog(this, "Data processing...",
				0.5);

		gSystemPanel.save();
		gMemberPanel.save();
		gVenuePanel.save();
		gAccountPanel.save();
		gEmailPanel.save();

		// Close
		dispose();
		return true;
	}

	// Close
	private void onCancel(ActionEvent evt) {
		// Closing without saving leaves Config, the database sequence and the image files
		// untouched; any chosen temporary image paths are simply dropped.
		dispose();
	}

	// Inner Class =========================================================
	// System Panel
	private class SystemPanel extends TableLayout {
		/**
		 * The tab title, returned by getName in place of the component name.
		 */
		private String gName;
		private JTextField gChurchNameTF;
		private ComboBoxCN gLangCN;
		private CheckBoxYN gAutoCheckUpdateCB;

		private JLabel gChurchP;
		private JButton gChurchPSelB;
		/**
		 * An empty string means no new logo was chosen; save copies a file only when this is
		 * non-empty.
		 */
		private String gChurchPTmpPath = "";
		/**
		 * Fixed destination that save overwrites, and also the source of the preview shown when
		 * the panel opens.
		 */
		private String gChurchPPath = "image/logo.jpg";

		private JLabel gMemberCardFrontP;
		private JButton gMemberCardFrontPSelB;
		private String gMemberCardFrontPTmpPath = "";
		private String gMemberCardFrontPPath = "image/card_front_bg.jpg";

		private JLabel gMemberCardBackP;
		private JButton gMemberCardBackPSelB;
		private String gMemberCardBackPTmpPath = "";
		private String gMemberCardBackPPath = "image/card_back_bg.jpg";

		public SystemPanel() {
			super(gWidth, gHeight, 5, 10);
			gName = "System";
			setLayout();
			setEventHandler();
		}

		public String getName() {
			return gName;
		}

		public void setLayout() {
			// Initialize components
			gChurchNameTF = new JTextField(Config.getS(Config.churchName));
			gLangCN = new ComboBoxCN(SystemCode.getLang(),
					Config.getS(Config.lang));
			gAutoCheckUpdateCB = new CheckBoxYN("Auto check updates",
					Config.getS(Config.autoCheckUpdate));

			// The 240 by 30 preview keeps the 8:1 ratio of the 1200 by 150 size hint shown beside
			// the button.
			gChurchP = new JLabel(Tools.getScaledImage(gChurchPPath, 240, 30));
			gChurchPSelB = new JButton("Open...");

			// Card previews at 90 by 60 keep the 3:2 ratio of the 900 by 600 size hint.
			gMemberCardFrontP = new JLabel(Tools.getScaledImage(
					gMemberCardFrontPPath, 90, 60));
			gMemberCardFrontPSelB = new JButton("Front..");

			gMemberCardBackP = new JLabel(Tools.getScaledImage(
					gMemberCardBackPPath, 90, 60));
			gMemberCardBackPSelB = new JButton("Back..");
			// Table layout
			gLangCN.hasNilItem(false);
			addTable(new int[] { 80, 245, 80, 0 }, new int[] { 30, 30, 40, 30,
					60 });

			addCell(new JLabel("Church Name"), 0, 0, 1, 0);
			addCell(gChurchNameTF, 1, 0, 10, 0, 200, -1);
			addCell(new JLabel("Language"), 2, 0, 1, 0);
			addCell(gLangCN, 3, 0, 10, 0);

			addCell(new JLabel("Logo"), 0, 1, 1, 0);
			addCell(gChurchPSelB, 1, 1, 10, 0);
			addCell(new JLabel("Size: W:1200px H:150px"), 1, 1, 90, 0);
			addCell(gAutoCheckUpdateCB, 3, 1, 10, 0);
			addCell(gChurchP, 1, 2, 10, 0);

			addCell(new JLabel("Card Logo"), 0, 3, 1, 0);
			addCell(gMemberCardFrontPSelB, 1, 3, 10, 0);
			addCell(new JLabel("Size W:900px H:600px"), 1, 3, 90, 0);
			addCell(gMemberCardBackPSelB, 1, 3, 250, 0);
			addCell(new JLabel("Size W:900px H:600px"), 1, 3, 340, 0);
			addCell(gMemberCardFrontP, 1, 4, 10, 0);
			addCell(gMemberCardBackP, 1, 4, 250, 0);
		}

		public void setEventHandler() {
			gAutoCheckUpdateCB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// The notice appears only when the box is being checked, not when it is
					// cleared, and it does not undo the choice.
					if (gAutoCheckUpdateCB.isSelected()) {
						WinUtil.showMessage(null,
								"This feature will connect to Acts website to check updates. It is not recommend \n"
										+ "to do so in religion sensitive area in order to escape from the scanning.");
					}
				}
			});
			gChurchPSelB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// The returned path is stored back, so cancelling the chooser keeps the
					// previous choice rather than clearing it.
					gChurchPTmpPath = onChurchPhotoChoose(evt,
							gChurchPTmpPath, gChurchP, 240, 30);
				}
			});
			gMemberCardFrontPSelB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					gMemberCardFrontPTmpPath = onChurchPhotoChoose(evt,
							gMemberCardFrontPTmpPath, gMemberCardFrontP, 90, 60);
				}
			});
			gMemberCardBackPSelB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					gMemberCardBackPTmpPath = onChurchPhotoChoose(evt,
							gMemberCardBackPTmpPath, gMemberCardBackP, 90, 60);
				}
			});
		}

		/**
		 * Shared by the three image buttons; the chosen file is only previewed here, and the copy
		 * to the fixed path happens later in save.
		 */
		private String onChurchPhotoChoose(ActionEvent evt, String tmpPath,
				JLabel photo, int width, int height) {
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int option = chooser.showOpenDialog(this);

			if (option == JFileChooser.APPROVE_OPTION) {
				tmpPath = chooser.getSelectedFile().getPath();
				// The preview is scaled from the chosen file itself, because nothing has been
				// copied yet.
				photo.setIcon(Tools.getScaledImage(tmpPath, width, height));
			}
			return tmpPath;
		}

		/**
		 * Only the church name is checked here; the language, the update flag and the images are
		 * saved without checks.
		 */
		public boolean toValidate() {
			Validation validation = new Validation();
			validation.add(gChurchNameTF.getText(),
					"[System] Page: Church Name", "R");

			return validation.isValid();
		}

		public void save() {
			Config.setS(Config.churchName, gChurchNameTF.getText());
			Config.setS(Config.lang, gLangCN.getSelectedCode());
			Config.setS(Config.autoCheckUpdate, gAutoCheckUpdateCB.getValue());
			// Each copy overwrites the fixed image file, so a cancelled dialog never changes the
			// images on disk.
			if (!gChurchPTmpPath.equals(""))
				Tools.copyFile(gChurchPTmpPath, gChurchPPath);
			if (!gMemberCardFrontPTmpPath.equals(""))
				Tools.copyFile(gMemberCardFrontPTmpPath,
						gMemberCardFrontPPath);
			if (!gMemberCardBackPTmpPath.equals(""))
				Tools.copyFile(gMemberCardBackPTmpPath,
						gMemberCardBackPPath);
		}
	}

	// Member Panel
	private class MemberPanel extends TableLayout {
		private String gName = "Member";
		private JTextField gMemberIdFormatTF;
		private CheckBoxYN gMemberIdCheckDigitCB;
		private JTextField gMemberIdSeqTF;
		/**
		 * String snapshot of the sequence's value when the dialog opened, compared against the
		 * field in save.
		 */
		private String gMemberIdSeq;

		public MemberPanel() {
			super(gWidth, gHeight, 5, 10);
			setLayout();
			setEventHandler();
		}

		public String getName() {
			return gName;
		}

		public void setLayout() {
			// Initialize components
			gMemberIdFormatTF = new JTextField(Config
					.getS(Config.memberIdFormat));
			// When checked, toValidate adds an extra format check that the ID format must pass.
			gMemberIdCheckDigitCB = new CheckBoxYN(
					"Insert a Mod 11 check digit at the end of the new member id",
					Config.getS(Config.memberIdCheckDigit));
			// The sequence's current value is read from the database when the dialog opens; save
			// writes the field back only when it was changed, so members added meanwhile keep the
			// sequence they moved.
			gMemberIdSeq = "" + DBUtil.getCurValueFor("member_id_seq", null);
			gMemberIdSeqTF = new JTextField(gMemberIdSeq);

			// Table layout
			addTable(new int[] { 100, 0 }, new int[] { 30, 30, 20, 30, 20, 20 });

			addCell(new JLabel("ID format*"), 0, 0, 1, 0);
			addCell(gMemberIdFormatTF, 1, 0, 10, 0, 200, -1);

			addCell(gMemberIdCheckDigitCB, 1, 1, 10, 0);
			addCell(new JLabel(
					"(If enabled, ID must not more than 10 English characters)"), 1, 2, 20, 0);

			addCell(new JLabel("ID start from"), 0, 3, 1, 0);
			addCell(gMemberIdSeqTF, 1, 3, 10, 0, 50, -1);

			addCell(
					new JLabel(
							"*Can use variables [yyyy](4 digits Year),[yy](2 digits Year),[MM](Month)"),
					0, 4, -1, 0);
			addCell(
					new JLabel(
							"[#x](Auto increment no. with length x).E.g. [#3] means no.001-999"),
					0, 5, -1, 0);
		}

		public void setEventHandler() {
		}

		public boolean toValidate() {
			Validation validation = new Validation();
			validation.add(gMemberIdFormatTF.getText(),
					"[Member] Page: Member ID format", "R");
			// The boolean from Tools.validateIdFormat is added as a value under the RT rule, so an
			// invalid ID format fails the same Validation as an empty field.
			validation.add(Tools.validateIdFormat(gMemberIdFormatTF.getText()),
					"[Member] Page: Member ID format", "RT");

			// The check-digit compatibility check runs only while the box is ticked; with it
			// cleared, any format that passes validateIdFormat is accepted.
			if (gMemberIdCheckDigitCB.isSelected()) {
				validation
						.add(Tools.validateMemberIdFormat(gMemberIdFormatTF
								.getText()),
								"[Member] Page: Member ID format is not compatible to check digit",
								"RT");
			}
			validation.add(gMemberIdSeqTF.getText(),
					"[Member] Page: Member ID start from", "R,I,GTZ");

			return validation.isValid();
		}

		public void save() {
			Config.setS(Config.memberIdFormat, gMemberIdFormatTF.getText());
			Config.setS(Config.memberIdCheckDigit, gMemberIdCheckDigitCB
					.getValue());

			// The comparison is on text, so an unchanged field skips the database write; typing
			// 0012 over a loaded 12 counts as a change and still writes 12.
			if (!gMemberIdSeqTF.getText().equals(gMemberIdSeq))
				DBUtil.setValueFor("member_id_seq", Integer.parseInt(gMemberIdSeqTF
						.getText()), null);
		}
	}

	// Venue Panel
	private class VenuePanel extends TableLayout {
		private String gName = "Venue";
		private TimeTextField gVenueStartTimeTT, gVenueEndTimeTT;
		private DateTextField gVenueRequestMaxDateDT;
		private JTextField gVenueRequestEmailTF;

		public VenuePanel() {
			super(gWidth, gHeight, 5, 10);
			setLayout();
			setEventHandler();
		}

		public String getName() {
			return gName;
		}

		public void setLayout() {
			// Initialize components
			gVenueStartTimeTT = new TimeTextField(Config
					.getT(Config.venueStartTime));
			gVenueEndTimeTT = new TimeTextField(Config
					.getT(Config.venueEndTime));
			gVenueRequestMaxDateDT = new DateTextField(Config
					.getT(Config.venueRequestMaxDate));
			gVenueRequestEmailTF = new JTextField(Config
					.getS(Config.venueRequestEmail));

			// Layout
			addTable(new int[] { 80, 0 }, new int[] { 30, 30, 30 });

			addCell(new JLabel("Open Time"), 0, 0, 1, 0);
			addCell(gVenueStartTimeTT, 1, 0, 10, 0);
			addCell(new JLabel("to"), 1, 0, 60, 0);
			addCell(gVenueEndTimeTT, 1, 0, 75, 0);
			addCell(new JLabel("(Limited on Webtool only)"), 1, 0, 125, 0);

			addCell(new JLabel("Allow Up to"), 0, 1, 1, 0);
			addCell(gVenueRequestMaxDateDT, 1, 1, 10, 0);
			addCell(new JLabel("(Limited on Webtool only)"), 1, 1, 100, 0);

			addCell(new JLabel("Admin email"), 0, 2, 1, 0);
			addCell(gVenueRequestEmailTF, 1, 2, 10, 0, 200, -1);
			addCell(new JLabel("(Require Webtool and enable email)"), 1, 2,
					220, 0);
		}

		public void setEventHandler() {
		}

		public boolean toValidate() {
			Validation validation = new Validation();
			validation.add(gVenueStartTimeTT.getInput(),
					"[Venue]: Open Time(Start)", "R,T");
			validation.add(gVenueEndTimeTT.getInput(),
					"[Venue]: Open Time(End)", "R,T");
			validation.add(gVenueRequestMaxDateDT.getInput(),
					"[Venue]: Allow Up to", "R,D");
			// Unlike the three rules above, this rule string has no R, so the email is checked
			// under EMAIL alone.
			validation.add(gVenueRequestEmailTF.getText(),
					"[Venue]: Venue admin email", "EMAIL");

			return validation.isValid();
		}

		public void save() {
			// Both times are built against the same fixed date string, so the two stored values
			// share that date part.
			Config.setT(Config.venueStartTime, gVenueStartTimeTT
					.getTime("01/01/2000"));
			Config.setT(Config.venueEndTime, gVenueEndTimeTT
					.getTime("01/01/2000"));
			Config.setT(Config.venueRequestMaxDate, gVenueRequestMaxDateDT
					.getDate());
			Config.setS(Config.venueRequestEmail, gVenueRequestEmailTF
					.getText());
		}
	}

	// Account Panel
	private class AccountPanel extends TableLayout {
		private String gName = "Account";
		private JTextField gCompanyNameTF, gReceiptIdFormatTF,
				gReceiptEmailTF, gVoucherIdFormatTF;
		private DateTextField gStartAcPeriodDT;
		private JTextField gCurrencyCodeTF;

		public AccountPanel() {
			super(gWidth, gHeight, 5, 10);
			setLayout();
			setEventHandler();
		}

		public String getName() {
			return gName;
		}

		public void setLayout() {
			// Initialize components
			gCompanyNameTF = new JTextField(Config.getS(Config.companyName));
			gReceiptIdFormatTF = new JTextField(Config
					.getS(Config.receiptIdFormat));
			gReceiptEmailTF = new JTextField(Config.getS(Config.receiptEmail));
			gVoucherIdFormatTF = new JTextField(Config
					.getS(Config.voucherIdFormat));
			gStartAcPeriodDT = new DateTextField(Config
					.getT(Config.startAcPeriod));
			gCurrencyCodeTF = new JTextField(Config.getS(Config.currencyCode));

			// Start A/C Date can only be set when there are no account months
			if (!AccountMonth.isEmpty()) {
				// A disabled field is still validated and saved, so save writes back the value
				// loaded from Config.
				gStartAcPeriodDT.setEnabled(false);
			}

			// Table layout
			addTable(new int[] { 80, 0 }, new int[] { 30, 30, 30, 30, 30, 20,
					20 });

			addCell(new JLabel("Company Name"), 0, 0, 1, 0);
			addCell(gCompanyNameTF, 1, 0, 10, 0, 200, -1);

			addCell(new JLabel("Receipt ID*"), 0, 1, 1, 0);
			addCell(gReceiptIdFormatTF, 1, 1, 10, 0, 200, -1);

			addCell(new JLabel("Admin email"), 0, 2, 1, 0);
			addCell(gReceiptEmailTF, 1, 2, 10, 0, 200, -1);
			addCell(new JLabel("(Require Webtool and enable email)"), 1, 2,
					220, 0);

			addCell(new JLabel("Voucher ID*"), 0, 3, 1, 0);
			addCell(gVoucherIdFormatTF, 1, 3, 10, 0, 200, -1);

			addCell(new JLabel("Start Date"), 0, 4, 1, 0);
			addCell(gStartAcPeriodDT, 1, 4, 10, 0);
			addCell(new JLabel("Currency"), 1, 4, 100, 0);
			addCell(gCurrencyCodeTF, 1, 4, 160, 0, 50, -1);

			addCell(
					new JLabel(
							"*Can use variables [yyyy](4 digits Year),[yy](2 digits Year),[MM](Month)"),
					0, 5, -1, 0);
			addCell(
					new JLabel(
							"[#x](Auto increment no. with length x).E.g. [#3] means no.001-999"),
					0, 6, -1, 0);
		}

		public void setEventHandler() {
		}

		public boolean toValidate() {
			Validation validation = new Validation();
			validation.add(gCompanyNameTF.getText(),
					"[Account] Page: Company Name", "R");
			validation.add(gReceiptIdFormatTF.getText(),
					"[Account] Page: Receipt ID", "R");
			validation.add(gReceiptEmailTF.getText(),
					"[Account] Page: Receipt admin email", "EMAIL");
			validation.add(gVoucherIdFormatTF.getText(),
					"[Account] Page: Voucher ID", "R");
			validation
					.add(Tools.validateIdFormat(gReceiptIdFormatTF.getText()),
							"[Account] Page: Receipt ID format incorrect", "RT");
			validation
					.add(
							Tools.validateIdFormat(gVoucherIdFormatTF.getText()),
							"[Account] Page: Voucher ID format incorrect", "RT");
			validation.add(gStartAcPeriodDT.getInput(),
					"[Account] Page: Start A/C Date", "D");
			// This guard keeps the month-start comparison from running on unparsable text, which
			// the D rule above already covers. For example, the 15th of a month compares unequal
			// to that month's 1st and fails.
			if (TimeUtil.isValidDateString(gStartAcPeriodDT.getInput())) {
				validation
						.add(
								gStartAcPeriodDT.getDate().equals(
										TimeUtil.getMonthStartDay(gStartAcPeriodDT
												.getDate())),
								"[Account] Page:Start A/C Date must be the first day of a month",
								"RT");
			}
			// The currency code is only required to be non-empty; its length is not checked beyond
			// that.
			validation.add(gCurrencyCodeTF.getText(), "[Account] Page: Currency", "R");
			return validation.isValid();
		}

		public void save() {
			Config.setS(Config.companyName, gCompanyNameTF.getText());
			Config.setS(Config.receiptIdFormat, gReceiptIdFormatTF
					.getText());
			Config.setS(Config.receiptEmail, gReceiptEmailTF.getText());
			Config.setS(Config.voucherIdFormat, gVoucherIdFormatTF
					.getText());
			// Written even when the field is disabled, in which case it stores back the value it
			// loaded.
			Config.setT(Config.startAcPeriod, gStartAcPeriodDT.getDate());
			Config.setS(Config.currencyCode, gCurrencyCodeTF.getText());
		}
	}
	
	// Email Panel
	private class EmailPanel extends TableLayout {
		private String gName = "Email";
		private CheckBoxYN gEnableEmailCB;
		private JTextField gEmailHostTF, gEmailPortTF,
			gEmailUserTF, gAdminEmailTF;
		private JPasswordField gEmailPwdTF;

		public EmailPanel() {
			super(gWidth, gHeight, 5, 10);
			setLayout();
			setEventHandler();

			// Set the initial enabled state of the email fields
			onEnableEmail(null);
		}

		public String getName() {
			return gName;
		}

		public void setLayout() {
			// Initialize components
			gEnableEmailCB = new CheckBoxYN("", Config.getS(Config.enableEmail));
			gEmailHostTF = new JTextField(Config.getS(Config.emailHost));
			gEmailPortTF = new JTextField(Config.getI(Config.emailPort)+"");
			gEmailUserTF = new JTextField(Config.getS(Config.emailUser));
			gEmailPwdTF = new JPasswordField(Config.getS(Config.emailPwd));
			gAdminEmailTF = new JTextField(Config
					.getS(Config.adminEmail));

			// Table layout
			addTable(new int[] { 80, 200, 80, 0 }, new int[] { 30, 30, 30, 30 });

			addCell(new JLabel("Enable Email"), 0, 0, 1, 0);
			addCell(gEnableEmailCB, 1, 0, 10, 0);
			addCell(new JLabel("(Require to enable Webtool)"), 1, 0, 40, 0);

			addCell(new JLabel("SMTP Server"), 0, 1, 1, 0);
			addCell(gEmailHostTF, 1, 1, 10, 0, 200, -1);
			addCell(new JLabel("Port"), 2, 1, 1, 0);
			addCell(gEmailPortTF, 3, 1, 10, 0, 50, -1);

			addCell(new JLabel("User"), 0, 2, 1, 0);
			addCell(gEmailUserTF, 1, 2, 10, 0, 200, -1);
			addCell(new JLabel("Password"), 2, 2, 1, 0);
			addCell(gEmailPwdTF, 3, 2, 10, 0, 130, -1);

			addCell(new JLabel("System Admin Email"), 0, 3, 1, 0);
			addCell(gAdminEmailTF, 1, 3, 10, 0, 200, -1);
		}

		public void setEventHandler() {
			gEnableEmailCB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					EmailPanel.this.onEnableEmail(evt);
				}
			});
		}

		/**
		 * Ties the enabled state of all five server fields to the checkbox; the same method runs
		 * at construction and on each click.
		 */
		public void onEnableEmail(ActionEvent evt) {
			boolean b = gEnableEmailCB.isSelected();

			gEmailHostTF.setEnabled(b);
			gEmailPortTF.setEnabled(b);
			gEmailUserTF.setEnabled(b);
			gEmailPwdTF.setEnabled(b);
			gAdminEmailTF.setEnabled(b);
		}

		public boolean toValidate() {
			Validation validation = new Validation();
			// save stores the port whether or not email is enabled, so it is always validated
			validation.add(gEmailPortTF
					.getText(), "[Email] Page: Port", "R,I,GTZ");
			// Only validate the other email settings when email is enabled
			if (gEnableEmailCB.isSelected()) {
				// The host and admin address are required only while email is enabled, so a
				// disabled email setup may leave them blank.
				validation.add(gEmailHostTF
						.getText(), "[Email] Page: SMTP Server", "R");
				validation.add(gAdminEmailTF
						.getText(), "[Email] Page: System Admin Email", "R,EMAIL");
			}
			return validation.isValid();
		}

		public void save() {
			// Every field is stored whether or not email is enabled, so turning email off keeps
			// the server settings for later.
			Config.setS(Config.enableEmail, gEnableEmailCB.getValue());
			Config.setS(Config.emailHost, gEmailHostTF.getText());
			// This parse relies on the port rule in toValidate, which runs even when email is
			// disabled.
			Config.setI(Config.emailPort, Integer.parseInt(gEmailPortTF.getText()));
			Config.setS(Config.emailUser, gEmailUserTF.getText());
			// getPassword returns a char array, which is turned into a String so it can be stored
			// through Config.setS.
			Config.setS(Config.emailPwd, String.valueOf(gEmailPwdTF.getPassword()));
			Config.setS(Config.adminEmail, gAdminEmailTF.getText());
		}
	}
}
