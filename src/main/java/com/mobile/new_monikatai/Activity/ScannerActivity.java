package com.mobile.new_monikatai.Activity;

import com.journeyapps.barcodescanner.CaptureActivity;

// The capture screen handed to IntentIntegrator.setCaptureActivity; the library's CaptureActivity does the scanning
public class ScannerActivity extends CaptureActivity {
}
