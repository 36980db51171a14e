package com.sysatia.stub

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.imageio.ImageIO

/**
 * Wallet: deposit (UPI / QR / bank, UTR, status), withdraw (limits, time window, bank), bank
 * details with IFSC lookup, deposit / withdraw history and the passbook. Settings come from
 * wallet.json into [Wallet.conf] on every reset, where a test may change them; [approveDeposit]
 * is the admin's approval.
 */
object WalletRoutes {
    class DepositConf(
        @SerializedName("min_deposit") var minDeposit: Double = 100.0,
        var whatsapp: String = "",
        var mobile: String = "",
        var upi: String = "",
        @SerializedName("upi_name") var upiName: String = "",
        @SerializedName("bank_name") var bankName: String = "",
        @SerializedName("account_no") var accountNo: String = "",
        var ifsc: String = "",
        var modes: List<String> = emptyList(),
        @SerializedName("quick_amounts") var quickAmounts: List<Int> = emptyList(),
    )

    class WithdrawConf(
        var min: Double = 1000.0,
        var max: Double = 100000.0,
        /** Window on the server clock, HH:mm; open after close wraps past midnight. */
        var open: String = "09:00",
        var close: String = "23:00",
        @SerializedName("processing_time") var processingTime: String = "",
        @SerializedName("quick_amounts") var quickAmounts: List<Int> = emptyList(),
    )

    class Conf(
        val deposit: DepositConf = DepositConf(),
        val withdraw: WithdrawConf = WithdrawConf(),
        @SerializedName("ifsc_banks") val ifscBanks: Map<String, String> = emptyMap(),
    )

    class Bank(val holder: String, val account: String, val ifsc: String, val bankName: String)

    class Order(val id: String, val userId: Int, val amount: Double, val method: String, val createdAt: String) {
        var status = "created"
        var utr = ""
    }

    class Withdrawal(val id: String, val userId: Int, val amount: Double, val bank: Bank, val createdAt: String) {
        var status = "pending"
    }

    class Wallet(val conf: Conf) {
        val orders = ArrayList<Order>()
        val withdrawals = ArrayList<Withdrawal>()
        val banks = HashMap<Int, Bank>()
    }

    const val QR_PATH = "stub/deposit_qr.png"
    private val IFSC_RE = Regex("^[A-Z]{4}0[A-Z0-9]{6}$")
    private val LABEL = DateTimeFormatter.ofPattern("h:mm a", Locale.US)

    /** This reset's wallet area (settings, orders, withdrawals, saved banks). */
    fun wallet(state: State = StubServer.state): Wallet =
        state.area("wallet") { Wallet(Seed.load("wallet.json", object : TypeToken<Conf>() {})) }

    fun newOrder(user: State.User, amount: Double, method: String): Order {
        val w = wallet()
        return Order("DEP${1001 + w.orders.size}", user.id, amount, method, State.now()).also { w.orders += it }
    }

    /** The admin approves a deposit order: the wallet is credited once. False if there is no such open order. */
    fun approveDeposit(orderId: String): Boolean {
        val state = StubServer.state
        val o = wallet(state).orders.firstOrNull { it.id == orderId } ?: return false
        if (o.status != "created" && o.status != "pending") return false
        val user = state.users.first { it.id == o.userId }
        o.status = "approved"
        state.credit(user, o.amount, "Deposit approved #${o.id}")
        return true
    }

    fun saveBank(user: State.User, bank: Bank) { wallet().banks[user.id] = bank }

    fun bankName(ifsc: String): String? =
        if (IFSC_RE.matches(ifsc)) wallet().conf.ifscBanks[ifsc.take(4)] else null

    fun withdrawOpen(now: LocalTime): Boolean {
        val c = wallet().conf.withdraw
        val open = LocalTime.parse(c.open)
        val close = LocalTime.parse(c.close)
        return if (!open.isAfter(close)) !now.isBefore(open) && now.isBefore(close)
        else !now.isBefore(open) || now.isBefore(close)
    }

    private fun timing(): String {
        val c = wallet().conf.withdraw
        return "${LocalTime.parse(c.open).format(LABEL)} - ${LocalTime.parse(c.close).format(LABEL)}"
    }

    private fun rupees(v: Double) = "₹" + State.money(v)

    private fun bankMap(b: Bank) = mapOf("holder" to b.holder, "account" to b.account, "ifsc" to b.ifsc, "bank_name" to b.bankName)

    /** A small generated picture standing in for the deposit QR code (a pattern from the UPI ID). */
    private fun qrPng(): ByteArray {
        val seed = wallet().conf.deposit.upi.hashCode()
        val img = BufferedImage(21 * 6, 21 * 6, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 21) for (x in 0 until 21) {
            val dark = ((x * 31 + y * 17 + seed) shr 2 and 1) == 1
            for (dy in 0 until 6) for (dx in 0 until 6) img.setRGB(x * 6 + dx, y * 6 + dy, if (dark) 0 else 0xFFFFFF)
        }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    fun register(s: StubServer) {
        s.files[QR_PATH] = "image/png" to { qrPng() }

        s.route("GET", "api/wallet/deposit_meta") { r ->
            val d = wallet().conf.deposit
            ok(mapOf(
                "min_deposit" to d.minDeposit, "whatsapp" to d.whatsapp, "mobile" to d.mobile,
                "upi" to d.upi, "qr" to StubServer.baseUrl + QR_PATH,
                "bank_name" to d.bankName, "account_no" to d.accountNo, "ifsc" to d.ifsc,
                "upi_enabled" to ("upi" in d.modes), "upi_intent_enabled" to ("upi" in d.modes),
                "qr_enabled" to ("qr" in d.modes), "bank_enabled" to ("bank" in d.modes),
                "payment_modes" to d.modes, "quick_amounts" to d.quickAmounts,
                "formatted_balance" to State.money(r.user!!.balance),
            ))
        }
        s.route("POST", "api/wallet/deposit_create") { r ->
            val d = wallet().conf.deposit
            val amount = r.double("amount")
            val method = r.str("method").lowercase()
            when {
                amount == null || amount < d.minDeposit -> fail("Minimum deposit is ${rupees(d.minDeposit)}")
                method !in d.modes -> fail("This payment mode is not available")
                else -> {
                    val o = newOrder(r.user!!, amount, method)
                    val upiIntent = if (method == "upi") "upi://pay?pa=${d.upi}&pn=" +
                        URLEncoder.encode(d.upiName, "UTF-8") + "&am=${String.format(Locale.US, "%.2f", amount)}&tr=${o.id}&cu=INR" else ""
                    ok(mapOf(
                        "order_id" to o.id, "amount" to amount, "formatted_amount" to State.money(amount),
                        "method" to method, "upi" to d.upi, "upi_name" to d.upiName,
                        "qr" to if (method == "qr") StubServer.baseUrl + QR_PATH else null,
                        "upi_intent" to upiIntent, "status" to o.status,
                    ), "Order created")
                }
            }
        }
        s.route("POST", "api/wallet/deposit_utr") { r ->
            val w = wallet()
            val utr = r.str("utr").trim()
            val o = w.orders.firstOrNull { it.id == r.str("order_id") && it.userId == r.user!!.id }
            when {
                o == null -> fail("Order not found")
                utr.length < 6 -> fail("Enter a valid UTR")
                r.double("amount") != o.amount -> fail("The amount does not match this order")
                o.status != "created" -> fail("UTR already submitted for this order")
                w.orders.any { it.utr.equals(utr, true) } -> fail("This UTR was already submitted")
                else -> {
                    o.utr = utr
                    o.status = "pending"
                    ok(mapOf("order_id" to o.id, "status" to o.status), "UTR submitted — deposit of ${rupees(o.amount)} is pending approval")
                }
            }
        }
        s.route("GET", "api/wallet/deposit_status") { r ->
            val o = wallet().orders.firstOrNull { it.id == r.str("order_id") && it.userId == r.user!!.id }
            if (o == null) fail("Order not found")
            else ok(mapOf("status" to o.status, "order_id" to o.id, "amount" to o.amount, "utr" to o.utr, "balance" to r.user!!.balance))
        }
        s.route("GET", "api/wallet/withdraw_meta") { r ->
            val c = wallet().conf.withdraw
            val open = withdrawOpen(StubServer.state.clock().toLocalTime())
            ok(mapOf(
                "min_withdraw" to c.min, "max_withdraw" to c.max,
                "formatted_balance" to State.money(r.user!!.balance),
                "banks" to listOfNotNull(wallet().banks[r.user.id]?.let { bankMap(it) }),
                "processing_time" to c.processingTime, "timing" to timing(),
                "availability" to if (open) "Open now" else "Closed now",
                "quick_amounts" to c.quickAmounts,
            ))
        }
        s.route("POST", "api/wallet/withdraw") { r ->
            val u = r.user!!
            val w = wallet()
            val c = w.conf.withdraw
            val amount = r.double("amount")
            val bank = w.banks[u.id]
            when {
                amount == null || amount <= 0 -> fail("Enter a valid amount")
                !withdrawOpen(StubServer.state.clock().toLocalTime()) -> fail("Withdrawals are open ${timing()} only")
                amount < c.min -> fail("Minimum withdrawal is ${rupees(c.min)}")
                amount > c.max -> fail("Maximum withdrawal is ${rupees(c.max)}")
                bank == null -> fail("Add your bank details first")
                else -> {
                    val id = "WD${1001 + w.withdrawals.size}"
                    if (!StubServer.state.debit(u, amount, "Withdrawal request #$id")) fail("Insufficient balance")
                    else {
                        w.withdrawals += Withdrawal(id, u.id, amount, bank, State.now())
                        ok(CoreRoutes.balanceData(u), "Withdrawal request of ${rupees(amount)} submitted")
                    }
                }
            }
        }
        s.route("POST", "api/wallet/bank_save") { r ->
            val holder = r.str("holder").trim()
            val account = r.str("account").trim()
            val ifsc = r.str("ifsc").trim().uppercase()
            val name = r.str("bank_name").trim()
            when {
                holder.isEmpty() -> fail("Account holder name is required")
                !account.matches(Regex("\\d{9,18}")) -> fail("Invalid account number")
                bankName(ifsc) == null -> fail("Invalid IFSC code")
                name.isEmpty() -> fail("Bank name is required")
                else -> {
                    val b = Bank(holder, account, ifsc, name)
                    saveBank(r.user!!, b)
                    ok(bankMap(b), "Bank details saved")
                }
            }
        }
        s.route("GET", "api/wallet/ifsc") { r ->
            val ifsc = r.str("ifsc").trim().uppercase()
            val name = bankName(ifsc)
            if (name == null) fail("Invalid IFSC code")
            else ok(mapOf("success" to true, "ifsc" to ifsc, "bank_name" to name))
        }
        s.route("GET", "api/wallet/deposit_history") { r ->
            val rows = wallet().orders.filter { it.userId == r.user!!.id && it.status != "created" }.reversed().map {
                mapOf(
                    "description" to it.method.uppercase() + if (it.utr.isNotEmpty()) " · UTR ${it.utr}" else "",
                    "type" to "deposit", "amount" to it.amount, "created_at" to it.createdAt, "status" to it.status,
                )
            }
            ok(mapOf("transactions" to rows))
        }
        s.route("GET", "api/wallet/withdraw_history") { r ->
            val rows = wallet().withdrawals.filter { it.userId == r.user!!.id }.reversed().map {
                mapOf(
                    "description" to "To A/C ${it.bank.account.takeLast(4).padStart(it.bank.account.length, '•')}",
                    "type" to "withdraw", "amount" to it.amount, "created_at" to it.createdAt, "status" to it.status,
                )
            }
            ok(mapOf("transactions" to rows))
        }
        s.route("GET", "api/wallet/transactions") { r ->
            val rows = StubServer.state.ledger.filter { it.userId == r.user!!.id }.reversed().map {
                mapOf("description" to it.description, "type" to it.type, "amount" to it.amount, "created_at" to it.createdAt)
            }
            ok(mapOf("transactions" to rows))
        }
    }
}
