/*
 * Runs the certificate-number certification screen. initListener routes taps on three views to
 * onClick. onClick either opens LiveBringApplicationActivity or posts 1 into the view model's
 * mUploadMassageSuccess LiveData, which initView observes with this activity as the lifecycle
 * owner.
 */
package com.valnovo.live.ui.live.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.live.viewmodel.UploadIdCarViewModel
import kotlinx.android.synthetic.main.activity_certificate_number_certification.*

class CertificateNumberCertificationActivity : BaseActivity(), View.OnClickListener {

    // Built directly by the application-scoped AndroidViewModelFactory on first access, so the
    // instance is not kept in a ViewModelStore across configuration changes.
    private val mUploadIdCarViewModel: UploadIdCarViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            UploadIdCarViewModel::class.java
        )
    }

    override fun initView() {

        mUploadIdCarViewModel.mUploadMassageSuccess.observe(this){

        }

    }

    override fun initListener() {
        img_certification.setOnClickListener(this)
        tv_upload_id_card.setOnClickListener(this)
        tv_next.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // v is nullable, so a null view matches no branch.
        when(v?.id){
            R.id.tv_next -> {
                gotoActivity(LiveBringApplicationActivity::class.java)
            }
            R.id.img_certification -> {
                mUploadIdCarViewModel.mUploadMassageSuccess.value = 1
            }
        }

    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_certificate_number_certification
    }
}
