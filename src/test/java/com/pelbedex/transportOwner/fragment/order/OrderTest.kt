/*
 * Drives the orders tab and the publish flow against the server's orders, publishes and bids
 * tables. Tests either insert order rows and open the orders tab, or fill the publish page from
 * the main screen's button and check what it wrote. The orders tab's OrderFragment holds one
 * OrderChildFragment per status filter. A row is found by its order number text. Its buttons are
 * clicked and confirmed through the AlertDialog, and the result is read back from the server rows
 * and the shown lists. Two nested classes let saving the QR code to the gallery run under
 * Robolectric.
 */
package com.pelbedex.transportOwner.fragment.order

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.pelbedex.transportOwner.AppTest
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.activity.MainActivity
import com.pelbedex.transportOwner.chooseContact
import com.pelbedex.transportOwner.confirmLatestDialog
import com.pelbedex.transportOwner.core.BaseActivity
import com.pelbedex.transportOwner.core.http.api.bulkOrderBaseUrl
import com.pelbedex.transportOwner.dialogText
import com.pelbedex.transportOwner.dialog.ShowQRCodeDialog
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.find
import com.pelbedex.transportOwner.formRow
import com.pelbedex.transportOwner.fragment.publish.PublishFragment
import com.pelbedex.transportOwner.fragment.publish.PublishGoodsFragment
import com.pelbedex.transportOwner.fragment.publish.PublishInfoFragment
import com.pelbedex.transportOwner.fragment.publish.PublishPriceFragment
import com.pelbedex.transportOwner.mainScreen
import com.pelbedex.transportOwner.tap
import com.pelbedex.transportOwner.text
import com.pelbedex.transportOwner.top
import com.xuexiang.xpage.core.CoreSwitchBean
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowImageDecoder
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream

class OrderTest : AppTest() {
    /**
     * Set by ordersTab or filledPublishPage; the helpers that read it must run after one of them.
     */
    private lateinit var main: MainActivity

    /**
     * Builds an order row with number "HY" + id. Its status decides the list it appears in:
     * order(7, 20) shows under tab 2, 已提交.
     */
    private fun order(id: Int, status: Int, orderType: Int = 1) = mapOf(
        "id" to id, "orderNo" to "HY$id", "shipperId" to 1, "status" to status, "orderType" to orderType,
        "shipperName" to "陈发货", "shipperPhone" to "13700000001", "shippingAddress" to "大兴区物流园1号库",
        "startAreaName" to "北京市 大兴区", "consigneeName" to "刘收货", "consigneePhone" to "13700000002",
        "consigneeAddress" to "滨海新区港口路6号", "endAreaName" to "天津市 滨海新区", "goodsName" to "动力煤", "goodsType" to 1,
        "weight" to "30", "outWeight" to "30", "unitPrice" to "100", "valuationWay" to 1, "truckType" to "0", "truckLength" to "0",
        "remark" to "轻装轻卸"
    )

    /** The orders tab of the main screen (its 全部 list loaded) with the orders stored first. */
    private fun ordersTab(vararg orders: Map<String, Any?>) {
        // Rows are stored before the main screen starts, so the first load of 全部 already includes
        // them.
        orders.forEach { insert("orders", it) }
        main = mainScreen()
        main.binding!!.tabLayout.getTabAt(1)!!.select()
        // The wait ends once the 全部 list holds exactly the inserted orders.
        waitFor("全部 list") { list(0)?.adapter?.itemCount == orders.size }
        idleFor(1000) // the refresh animation ends
    }

    /**
     * Null until the orders tab has been created.
     */
    private fun ordersPage() = main.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().firstOrNull()

    /** The list of tab [tab] (全部, 待提交, 已提交, 发布中, 全部接单) once created. */
    private fun list(tab: Int) = ordersPage()?.childFragmentManager?.fragments?.filterIsInstance<OrderChildFragment>()
        ?.firstOrNull { it.arguments!!.getInt("status") == listOf(0, 10, 20, 30, 40)[tab] }

    private fun showTab(tab: Int) {
        ordersPage()!!.binding!!.tabLayout.getTabAt(tab)!!.select()
        // Selecting a tab creates its list lazily, so the test waits until that list is shown.
        waitFor("tab $tab") { list(tab)?.view?.isShown == true }
    }

    /**
     * An order counts as listed when its "订单号：" text is shown in the main screen's top page.
     */
    private fun listed(orderNo: String) = text(main, "订单号：$orderNo") != null

    /** A button of the shown row of the order. */
    private fun button(orderNo: String, id: Int): View = (text(main, "订单号：$orderNo")!!.parent.parent.parent as View).findViewById(id)

    /**
     * The current status as stored on the server, not as shown.
     */
    private fun status(id: Int) = row("orders", id)["status"]

    /** Clicks a row button, confirms, and waits for the success toast and the list refresh. */
    private fun confirmAction(orderNo: String, id: Int, toast: String) {
        button(orderNo, id).performClick()
        // Every row action asks first, so the positive button must be pressed before anything
        // changes.
        confirmLatestDialog()
        waitFor(toast) { ShadowToast.showedToast(toast) }
        // The second after the toast lets the list's refresh finish before the next check.
        idleFor(1000)
    }

    /** The publish page from the main publish button with contacts, 焦炭 and 120元/吨 filled in; an ordinary order also weighs 30 t. */
    private fun filledPublishPage(bulk: Boolean): Pair<BaseActivity<*>, PublishFragment> {
        main = mainScreen()
        main.binding!!.scanOrderButton.performClick()
        val activity = startNext(BaseActivity::class.java)
        val publish = top(activity) as PublishFragment
        // The page loads its settings in two requests, and fields filled before both have arrived
        // could be overwritten.
        waitFor("settings") { publish.loadCount == 2 }
        val page = publish.binding!!
        chooseContact(publish, page.stvChooseStartPerson, "陈发货", page.stvChooseStartAddress, "大兴区物流园1号库")
        chooseContact(publish, page.stvChooseEndPerson, "刘收货", page.stvChooseEndAddress, "滨海新区港口路6号")
        // rb2 switches the order to the bulk type, which asks for no weight on the price page.
        if (bulk) page.rb2.performClick()
        page.stvGoodsInfo.performClick()
        // Picking "焦炭" on the goods page, then pressing next, hands the goods back to the publish
        // page.
        tap(activity, "焦炭")
        (top(activity) as PublishGoodsFragment).binding!!.btnNext.performClick()
        waitFor("goods back") { top(activity) is PublishFragment }
        page.stvPrice.performClick()
        waitFor("price page") { top(activity) is PublishPriceFragment && text(activity, "单价（元/吨）") != null }
        // The price form builds its rows after the page appears, so the test waits before typing.
        idleFor(500)
        (text(activity, "单价（元/吨）")!!.parent as SuperTextView).getCenterEditText()!!.setText("120")
        val price = top(activity) as PublishPriceFragment
        // Only an ordinary order has the required weight row; it is scrolled into view before
        // typing.
        if (!bulk) formRow(price.binding!!.recyclerView, "货物重量（吨）*")!!.findViewById<SuperTextView>(R.id.stvEdit).getCenterEditText()!!.setText("30")
        price.binding!!.btnNext.performClick()
        waitFor("price back") { top(activity) is PublishFragment }
        // Lets the price handed back settle on the publish page before the page is returned.
        idleFor(1000)
        return activity to publish
    }

    @Test
    fun orderCreatedOnPublishPageIsListedUnderAllAndToSubmit() {
        val (activity, publish) = filledPublishPage(bulk = true)
        publish.binding!!.btnNext.performClick()
        waitFor("added") { activity.isFinishing }
        // Exactly one order exists after the add, so its number is read from the single row.
        val orderNo = table("orders").single()["orderNo"] as String

        // goOrder then goOrderChild: the orders tab, on its 待提交 list
        waitFor("under 待提交") { main.binding!!.tabLayout.selectedTabPosition == 1 && list(1)?.view?.isShown == true && listed(orderNo) }
        // The 全部 list loaded at the start, before the order existed, so it needs a refresh to show
        // it.
        showTab(0) // loaded at the start, before the order: pulled to refresh
        list(0)!!.binding!!.refreshLayout.autoRefresh()
        waitFor("under 全部") { listed(orderNo) }
    }

    @Test
    fun ordinaryOrderIsPublishedWhenAdded() {
        val (activity, publish) = filledPublishPage(bulk = false)
        // Choosing publish details turns the add into an add-and-publish.
        publish.binding!!.stvPublish.performClick()
        waitFor("publish info") { top(activity) is PublishInfoFragment }
        val info = top(activity) as PublishInfoFragment
        info.binding!!.stvPublishType.performClick()
        waitFor("types") { dialogText(info, "公开抢单") != null }
        (dialogText(info, "公开抢单")!!.parent as View).performClick()
        idleFor(500)
        // The publish weight is typed before the next press, with a pause so the input is taken.
        info.binding!!.stvPublishWeight.getCenterEditText()!!.setText("18")
        idleFor(1000)
        info.binding!!.btnNext.performClick()
        waitFor("info back") { top(activity) is PublishFragment && publish.binding!!.stvPublish.getRightString() == "公开抢单" }
        idleFor(1000)
        publish.binding!!.btnNext.performClick()
        waitFor("added") { activity.isFinishing }
        val order = table("orders").single()

        // goOrder 3: the orders tab, on its 发布中 list
        waitFor("under 发布中") { main.binding!!.tabLayout.selectedTabPosition == 1 && list(3)?.view?.isShown == true && listed(order["orderNo"] as String) }
        // Publishing 18 of the order's 30 tonnes sets status 30 and leaves "12" as outWeight.
        assertEquals(listOf(30, "12"), listOf(order["status"], order["outWeight"]))
        // "公开抢单" is stored as publishType 1. The weight is compared as text, so a stored number
        // and a stored string both match.
        assertEquals(listOf(1, "18"), table("publishes").single().let { listOf(it["publishType"], "${it["publishWeight"]}") })
        (text(main, "订单号：${order["orderNo"]}")!!.parent.parent as View).performClick()
        waitFor("detail") { top(main) is OrderDetailFragment }
        (top(main) as OrderDetailFragment).binding!!.tabLayout.getTabAt(1)!!.select()
        // The detail's second tab lists publish records, with the weight shown to one decimal.
        waitFor("publish record in the detail") { find(top(main)!!.view, "发布吨数：18.0吨") != null }
    }

    @Test
    fun submittingMovesOrderToSubmitted() {
        ordersTab(order(7, 10), order(8, 10))
        // Submitting moves status 10 to 20.
        confirmAction("HY7", R.id.btnSubmit, "提交成功！")
        assertEquals(20, status(7))
        // The row stays in 全部 but swaps its submit button for cancel.
        waitFor("row shows 已提交") { !button("HY7", R.id.btnSubmit).isShown && button("HY7", R.id.btnCancel).isShown }
        showTab(2)
        waitFor("under 已提交") { listed("HY7") }
        // HY8 is still at status 10, so it must not appear under 已提交.
        assertTrue(!listed("HY8"))
    }

    @Test
    fun deletingOrderRemovesIt() {
        ordersTab(order(7, 10), order(8, 10))
        confirmAction("HY7", R.id.btnDelete, "删除成功！")
        waitFor("row gone") { !listed("HY7") }
        // Only the deleted row leaves the server's table.
        assertEquals(listOf(8), table("orders").map { it["id"] })
    }

    @Test
    fun cancellingIsConfirmedFirstAndDecliningChangesNothing() {
        ordersTab(order(7, 20))
        button("HY7", R.id.btnCancel).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleFor(1000)
        assertEquals(20, status(7))
        confirmAction("HY7", R.id.btnCancel, "取消成功！")
        // A confirmed cancel moves status 20 back to 10, and the row shows submit again.
        assertEquals(10, status(7))
        waitFor("row back to 待提交") { button("HY7", R.id.btnSubmit).isShown }
    }

    @Test
    fun listPagesLoadsMoreAndRefreshesOnOrderRefresh() {
        ordersTab(*(1..10).map { order(it, 10) }.toTypedArray())
        (11..12).forEach { insert("orders", order(it, 10)) }
        // Two more orders are stored after the first load, so the 全部 list reloads only when the
        // "orderRefresh" event is posted.
        EventBus.getDefault().post(MessageEvent("orderRefresh", ""))
        // After the reload the first page still holds ten rows and includes HY12. The page size is
        // therefore ten, and HY12 is among the first ten rows.
        waitFor("refreshed") { list(0)!!.adapter.itemCount == 10 && listed("HY12") }
        idleFor(1000)
        // Loading more appends the remaining two orders, making twelve.
        list(0)!!.binding!!.refreshLayout.autoLoadMore()
        waitFor("second page") { list(0)!!.adapter.itemCount == 12 }
    }

    @Test
    fun editCloneAndDispatchOpenPublishPage() {
        ordersTab(order(7, 10), order(8, 30))
        // Edit and clone are on a status 10 order, dispatch on a status 30 one. Each opens the
        // publish page with editType 1, 2 or 3 and the order as JSON text containing its number.
        for ((orderNo, id, editType) in listOf(Triple("HY7", R.id.btnEdit, 1), Triple("HY7", R.id.btnClone, 2), Triple("HY8", R.id.btnGo, 3))) {
            button(orderNo, id).performClick()
            val bean = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<CoreSwitchBean>("SwitchBean")!!
            assertEquals(PublishFragment::class.java.name, bean.pageName)
            assertEquals(editType, bean.c()!!.getInt("editType"))
            assertTrue(bean.c()!!.getString("orderBean")!!.contains("\"orderNo\":\"$orderNo\""))
        }
    }

    @Test
    fun rowOpensDetailWithOrderFieldsAndPublishRecords() {
        // spotPayment 50000 is shown as "合计：¥500", so amounts stored in cents are shown in yuan.
        insert("publishes", mapOf("id" to 1, "shipperId" to 1, "orderId" to 7, "publishNo" to "HY7-1", "publishType" to 2, "publishWeight" to 10,
            "spotPayment" to 50000, "arrivedPayment" to 0, "backPayment" to 0, "status" to 1, "creatorName" to "测试货主"))
        // The bid's price "80000" is shown as "报价：¥800", and status "1" as "抢单状态：已报价".
        insert("bids", mapOf("id" to 1, "publishId" to 1, "objType" to "1", "objId" to 1, "plateNumber" to "京A12345", "price" to "80000", "status" to "1"))
        ordersTab(order(7, 30))
        (text(main, "订单号：HY7")!!.parent.parent as View).performClick()
        waitFor("detail") { top(main) is OrderDetailFragment }
        val detail = top(main)!!
        // Coded fields become text: goodsType 1, valuationWay 1, and truckType and truckLength "0"
        // appear as the phrases checked below.
        waitFor("goods type") { find(detail.view, "煤炭及制品") != null }
        for (shown in listOf("订单号：HY7", "订单发布中", "陈发货|13700000001", "大兴区物流园1号库", "刘收货|13700000002", "滨海新区港口路6号",
                "轻装轻卸", "动力煤", "按发货重量计价", "全部车型｜任意车长")) {
            assertTrue(shown, find(detail.view, shown) != null)
        }
        (detail as OrderDetailFragment).binding!!.tabLayout.getTabAt(1)!!.select()
        waitFor("publish records") { find(detail.view, "发布单号：HY7-1") != null }
        for (shown in listOf("发布吨数：10.0吨", "合计：¥500", "司机：张师傅", "车牌号：京A12345", "报价：¥800", "抢单状态：已报价")) {
            assertTrue(shown, find(detail.view, shown) != null)
        }
    }

    /** The QR dialog of a 散单 order (type 2), opened from its row. */
    private fun qrDialog(): ShowQRCodeDialog {
        ordersTab(order(7, 20, orderType = 2))
        button("HY7", R.id.btnCode).performClick()
        // The row's code button stores the dialog it shows in the list's qrCodeDialog.
        val dialog = list(0)!!.qrCodeDialog!!
        waitFor("dialog") { dialog.view?.isShown == true }
        return dialog
    }

    @Test
    fun qrDialogShowsBulkOrderUrl() {
        val dialog = qrDialog()
        val bitmap = (dialog.view!!.findViewById<ImageView>(R.id.qrcodeImage).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Reads the image's pixels and decodes them with ZXing's QR reader.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        // The code encodes bulkOrderBaseUrl followed by "order_no-" and the order number.
        assertEquals(bulkOrderBaseUrl + "order_no-HY7", code.text)
        assertEquals("动力煤", dialog.view!!.findViewById<TextView>(R.id.tvGoodsName).text.toString())
    }

    @Test
    @Config(shadows = [FileImageDecoder::class])
    fun savingTheQrCodeStoresItInTheGallery() {
        // Registered under the MediaStore authority, so insertImage's calls reach this provider.
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val dialog = qrDialog()
        dialog.view!!.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("保存成功，请进入相册查看", ShadowToast.getTextOfLatestToast())
        // Saving also writes one file into a "Code" folder under the app's Pictures directory.
        val saved = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Code").listFiles()!!.single()
        val (uri, image) = media.images.entries.single()
        // The media row takes the saved file's name, a JPEG type and IS_PENDING 0, the last set by
        // a later update.
        assertEquals(listOf(saved.name, "image/jpeg", 0),
            listOf(image.getAsString(MediaStore.MediaColumns.DISPLAY_NAME), image.getAsString(MediaStore.MediaColumns.MIME_TYPE), image.getAsInteger(MediaStore.MediaColumns.IS_PENDING)))
        val stored = BitmapFactory.decodeFile(media.file(uri).path)
        val card = dialog.view!!.findViewById<View>(R.id.llQrcode)
        // The stored image has the size of the card view llQrcode, so the whole card was captured.
        assertEquals(listOf(card.width, card.height), listOf(stored.width, stored.height))
    }

    /**
     * The device's media store as far as MediaStore.Images.Media.insertImage uses it: a row per image,
     * and the image's file. The file is handed out as a stream, as Robolectric's resolver takes one per
     * uri (a ParcelFileDescriptor cannot be closed here without opening java.io to Robolectric).
     */
    class MediaStoreProvider : ContentProvider() {
        /**
         * One row of values per content uri handed out by insert.
         */
        val images = mutableMapOf<Uri, ContentValues>()

        /**
         * The image's file lives in the cache directory, named from the last segment of its uri.
         */
        fun file(image: Uri) = File(context!!.cacheDir, "media-" + image.lastPathSegment)

        override fun onCreate() = true

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Ids run 1, 2, 3… from the number of rows held.
            val image = ContentUris.withAppendedId(uri, images.size + 1L)
            images[image] = ContentValues(values)
            // Registers a stream supplier for the new uri, so the resolver's output stream for it
            // writes into that image's file.
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(image) { FileOutputStream(file(image)) }
            return image
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
            // An unknown uri updates nothing and returns 0.
            images[uri]?.putAll(values) ?: return 0
            return 1
        }

        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (images.remove(uri) != null) 1 else 0

        /**
         * Queries return no cursor; only insert, update and delete are modelled.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? = null

        override fun getType(uri: Uri): String? = null
    }

    /**
     * What a device has and Robolectric's legacy graphics lack on SDK 35: ImageDecoder reading a picture
     * file (insertImage decodes the saved file so). The file is read as a stream, as Robolectric decodes streams.
     */
    @Implements(ImageDecoder::class, isInAndroidSdk = false)
    class FileImageDecoder : ShadowImageDecoder() {
        /**
         * Replaces the native call that creates a decoder from a file descriptor, which the legacy
         * graphics lack.
         */
        companion object {
            @JvmStatic
            @Implementation
            fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
                ImageDecoder_nCreateInputStream(FileInputStream(fd), ByteArray(16 * 1024), source)
        }
    }

    @Test
    fun savingTheQrCodeWhereItsFolderCannotBeMadeSaysItFailed() {
        // a file holds the folder's name
        File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Code").writeText("")
        qrDialog().view!!.findViewById<View>(R.id.btnNext).performClick()
        // The failure is reported only through the "保存失败" toast.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast())
    }
}
