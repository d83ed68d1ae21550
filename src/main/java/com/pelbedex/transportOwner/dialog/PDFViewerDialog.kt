/*
 * Dialog that shows a PDF fetched from a URL, with a confirm button that dismisses it. setUrl has
 * to be called before initViews runs, because initViews passes the stored url to getPdf exactly
 * once. getPdf opens the URL stream on an AsyncTask background thread. Then, in onPostExecute on
 * the main thread, it loads that stream into the bound pdfView fitted to page width.
 */
package com.pelbedex.transportOwner.dialog

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.ViewGroup
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.pelbedex.transportOwner.core.BaseDialog
import com.pelbedex.transportOwner.databinding.DialogPdfviewBinding
import com.pelbedex.transportOwner.utils.singleClick
import java.io.IOException
import java.io.InputStream
import java.net.URL

/**
 * PDF 查看框
 */
class PDFViewerDialog :
    BaseDialog<DialogPdfviewBinding>() {
    private var url: String? = null

    private fun getPdf(pdfUrl: String?) {
        object : AsyncTask<Void?, Void?, Void?>() {
            /**
             * One-slot array carries the opened stream from doInBackground to onPostExecute; it
             * stays null when opening the URL throws an IOException.
             */
            private val stream = arrayOfNulls<InputStream>(1)

            @SuppressLint("WrongThread", "StaticFieldLeak")
            override fun doInBackground(vararg params: Void?): Void? {
                try {
                    stream[0] = URL(pdfUrl).openStream()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return null
            }

            override fun onPostExecute(v: Void?) {
                super.onPostExecute(v)
                binding!!.pdfView.fromStream(stream[0])
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .load()
            }
        }.execute()
    }

    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): DialogPdfviewBinding {
        return DialogPdfviewBinding.inflate(inflater!!,container,false)
    }

    override fun initViews() {
        getPdf(url)

        binding!!.tvSure.singleClick{
            dismiss()
        }
    }

    fun setUrl(url: String?){
        this.url=url
    }
}
