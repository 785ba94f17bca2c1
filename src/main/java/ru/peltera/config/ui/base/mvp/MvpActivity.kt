package ru.peltera.config.ui.base.mvp

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode
import ru.peltera.config.App
import ru.peltera.config.internal.util.setLocale
import ru.peltera.config.internal.util.setLocaleOnOldDevice

/**
 * Активити с поддержкой MVP. Включает в себя создание ViewModel,
 * view binding, обработку стандартных действий и т.д.
 * @param VB - ViewBinding класс для доступа к элементам layout экрана
 */
abstract class MvpActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private var _binding: VB? = null
    /**
     * Throws if used before onCreate has bound the layout or after onDestroy.
     */
    protected val binding: VB get() = _binding!!

    protected abstract val viewBindingClass: Class<VB>
    /**
     * Every ViewBinding class has a static inflate(LayoutInflater); it is looked up once, with no
     * locking, since only onCreate uses it.
     */
    private val bindViewMethod by lazy(LazyThreadSafetyMode.NONE) { viewBindingClass.getMethod("inflate", LayoutInflater::class.java) }

    /**
     * Поддержка создания нескольких ViewModel
     * Необходимо изначально переопределить.
     *      Пример:
     *      ViewModelProvider(this, ViewModelFactory { mutableSetOf(JsonCodeScannerPresenter(args.deviceAddress)) })
     */
    protected abstract val presenterFactory: ViewModelProvider.Factory?

    /**
     * Главный метод, в котором происходит работа с ViewModel.
     * Необходимо получить объект ( ViewModelProvider ) из presenterFactory определенного в конкретной фабрике и ассоциировать его с конкретным [PresenterScope]
     * @receiver ViewBinding, что позволит достать определенную вью из нее в методе
     */
    protected abstract fun VB.createMvpObjects()

    protected val rootView: View get() = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //обработка языка, с версии ниже 7 андроида
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val currentLanguage = App.getInstance().currentLanguage
            setLocaleOnOldDevice(this, currentLanguage)
        }

        // Must come before setContentView and createMvpObjects, both of which read binding.
        _binding = bind(layoutInflater)

        setContentView(rootView)

        handleArguments(intent)

        // Kept in onCreate so result callbacks tied to the lifecycle are registered before the
        // activity is started.
        activityResultRegistry.registerRequests()

        binding.createMvpObjects()
    }

    /**
     * Замена локали базового контекста
     */
    override fun attachBaseContext(newBase: Context?) {
        val currentLanguage = App.getInstance().currentLanguage

        super.attachBaseContext(newBase?.setLocale(currentLanguage) ?: newBase)
    }

    /**
     * The receiver is null because inflate is static; the result is cast to VB unchecked.
     */
    private fun bind(fragment: LayoutInflater) = bindViewMethod.invoke(null, fragment) as VB

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Отдельный метод, который позволяет получить intent с данными, которые
     * нужно получить для дальнейшей работы из этого окна
     */
    protected open fun handleArguments(arguments: Intent) = Unit

    /**
     * Метод для переопределения, в том случае если нужно,
     * добавить какую нибудь особую логику для onBackPressed
     */
    protected abstract fun onActivityBackPressed()

    override fun onBackPressed() {
        // When the flag is false, the default back handling runs and onActivityBackPressed is
        // skipped.
        if (enableHandleOnBackPressed) onActivityBackPressed() else super.onBackPressed()
    }

    /**
     * Флаг, позволяющий выключить onActivityBackPressed. Для удобства отладки
     */
    protected abstract val enableHandleOnBackPressed: Boolean

    /**
     * Метод, который получает событие при нажатии на кнопку ActionBar в конкретном окне
     */
    protected open fun handleOptionsMenuClick(item: MenuItem): Boolean = false

    /**
     * Ресурс optionsMenu; используется, если haveOptionsMenu возвращает true
     */
    protected open val optionsMenuRes: Int? = null

    /**
     * Включит поддержку вызова menuOption в конкретном окне
     */
    protected abstract val haveOptionsMenu: Boolean

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A subclass returns true to consume the item; otherwise the default handling runs.
        return if (!handleOptionsMenuClick(item)) {
            super.onOptionsItemSelected(item)
        } else {
            return true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is inflated only when the flag is set and a resource is given.
        return if (haveOptionsMenu && optionsMenuRes != null) {
            menuInflater.inflate(optionsMenuRes!!, menu)
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    /**
     * Положить в этот метод лямбду, которая создаст колбек requestка
     */
    protected open fun ActivityResultRegistry.registerRequests() = Unit

    /**
     * Метод для регистрации request_lifecycle, для корректного запуска activity_requests
     */
    protected fun registerRequest(request: DefaultLifecycleObserver) {
        // The observer is moved up to the current lifecycle state at once, so it also receives the
        // events already passed.
        lifecycle.addObserver(request)
    }
}
