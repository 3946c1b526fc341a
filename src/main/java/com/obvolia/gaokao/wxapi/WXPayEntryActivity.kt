package com.obvolia.gaokao.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.obvolia.gaokao.App
import com.obvolia.gaokao.util.EventBus
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Activity de réception des résultats de paiement WeChat
 * 1. Reçoit la réponse de paiement du SDK WeChat
 * 2. Affiche un message selon le résultat (succès, échec, annulation)
 * 3. Diffuse le résultat via EventBus puis se termine
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Transmet l'Intent reçu au SDK WeChat
     * @param savedInstanceState état enregistré
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("WXPayEntryActivity.onCreate() called")
        
        // Traiter l'Intent pour obtenir la réponse de paiement WeChat
        App.wxApi.handleIntent(intent, this)
    }

    /**
     * Met à jour l'Intent et le transmet au SDK WeChat
     * @param intent nouvel Intent
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the new Intent keeps getIntent() matching the one passed to handleIntent below.
        setIntent(intent)
        Timber.d("WXPayEntryActivity.onNewIntent() called")
        
        // Traiter un nouvel Intent pour obtenir la réponse de paiement WeChat
        App.wxApi.handleIntent(intent, this)
    }

    /**
     * Gestion des réponses WeChat Pay
     * 1. errCode == 0 avec un type de paiement : succès
     * 2. errCode == -2 : annulé par l'utilisateur
     * 3. Tout autre cas : échec
     * 4. Le résultat est envoyé via EventBus, puis l'Activity se termine
     * @param resp réponse du SDK
     */
    override fun onResp(resp: BaseResp?) {
        // A null resp gives a null errCode, which falls to the else branch and is sent as "fail"
        // with errCode and type both -1.
        Timber.d("WeChat pay onResp called, errCode: ${resp?.errCode}, type: ${resp?.type}, errStr: ${resp?.errStr}")
        
        // Résultat par défaut
        var resultStatus = "fail"

        // Déterminer le résultat du paiement en fonction du code d'erreur
        when (resp?.errCode) {
            0 -> {
                // Seule une réponse de type paiement compte comme un succès
                if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    // An errCode of 0 with any other type keeps the default "fail" status, shows
                    // no toast and writes no log here.
                    resultStatus = "success"
                    
                    showToast("\u652f\u4ed8\u6210\u529f")
                    Timber.i("WeChat pay success")
                }
            }
            -1 -> {
                // Erreur générale
                resultStatus = "fail"
                showToast("\u652f\u4ed8\u5931\u8d25")
                Timber.e("WeChat pay failed, error code: -1, error message: ${resp?.errStr}")
            }
            -2 -> {
                // Annulé par l'utilisateur
                resultStatus = "cancel"
                showToast("\u652f\u4ed8\u5df2\u53d6\u6d88")
                Timber.i("WeChat pay cancelled by user")
            }
            else -> {
                // Autres erreurs
                resultStatus = "fail"
                // Code -1 and every unlisted code get the same status and toast; only the log text
                // differs.
                showToast("\u652f\u4ed8\u5931\u8d25")
                Timber.e("WeChat pay failed, error code: ${resp?.errCode}, error message: ${resp?.errStr}")
            }
        }
        
        // Envoyer le résultat de paiement via EventBus
        CoroutineScope(Dispatchers.Default).launch {
            // Créer l'événement de résultat
            val paymentResultEvent = EventBus.PaymentResultEvent(
                resultStatus,
                resp?.errCode ?: -1,
                resp?.errStr,
                resp?.type ?: -1
            )
            // Envoyer l'événement de résultat
            EventBus.sendPaymentResultEvent(paymentResultEvent)
            Timber.d("WeChat pay result event sent via EventBus")
        }
        // finish() does not wait for the launched coroutine. The event is still sent afterwards
        // because its scope is not tied to this Activity.
        finish()
    }

    /**
     * Requêtes WeChat : non utilisées ici
     * @param req requête du SDK
     */
    override fun onReq(req: BaseReq?) {
        // Aucune requête à traiter
    }
}
