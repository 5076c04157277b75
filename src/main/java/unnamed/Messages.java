/*
 * Supplies the application's user-visible strings from a fixed table of translations, chosen by a
 * byte index and the current language. The table has one row per language, English first and
 * Portuguese second. getString reads the row chosen by setLanguage and defaults to English.
 * Callers pass literal indices, so the meaning of each index is fixed by its position in both
 * rows.
 */
package unnamed;

public final class Messages {
    /**
     * Both rows must keep the same order, because one index selects the matching text in whichever
     * row is active. Inserting or removing a string in one row shifts every later index in that
     * row, so callers show the wrong text or run past the end of the array. Several texts appear
     * twice at different indices (for example 0 and 88, or 67 and 77), and callers pick by index,
     * so both copies must stay. Pairs such as 64 and 65, or 70 and 71, are the two halves of one
     * sentence around a quoted name.
     */
    private static final String[][] translations = new String[][] {
        // English
        new String[] {
            "About", // 0
            "Back", // 1
            "Cancel", // 2
            "Delete Category", // 3
            "Categories", // 4
            "New Category", // 5
            "Open Category", // 6
            "Edit Category", // 7
            "Edit", // 8
            "Exit", // 9
            "Help", // 10
            "Inactivity", // 11
            "Delete Record", // 12
            "Move Record", // 13
            "New Record", // 14
            "View Record", // 15
            "Language", // 16
            "Login Attempts", // 17
            "OK", // 18
            "Change Passw.", // 19
            "Preferences", // 20
            "Save", // 21

            "CATEGORIES", // 22
            "RECORDS", // 23
            "From the list of categories you can perform the following operations:\n" +
            "- Edit category: Highlight a category, choose the option \"Edit " +
            "Category\", enter the new name and save the changes. \n- Delete " +
            "category: Highlight a category, choose the option \"Delete Category\" " +
            "and confirm the operation; the category and all its contents will be " +
            "deleted.", // 24
            "From one category's record list you can perform the following " +
            "operations:\n- Delete record: Highlight a record, choose the option " +
            "\"Delete Record\" and confirm the operation.\n- Move record: " +
            "Highlight a record, choose the option \"Move Record\" and select " +
            "the destination category from the list.\n- View record: Highlight " +
            "a record and press the select key.\n- Edit record: Highlight a record, " +
            "press the select key, choose the option \"Edit\", alter the desired " +
            "information and save the changes.", // 25
            "Exit application", // 26
            "Lock application", // 27
            "Delete all data", // 28
            "Action to perform when maximum is reached:", // 29

            "Folder color", // 30
            "Blue", // 31
            "Green", // 32
            "Red", // 33

            "DEMO VERSION", // 34
            "(Buy the full version at " + AppInfo.getWebsite() + ")", // 35
            "- empty -", // 36
            "Expiration Date", // 37
            "Expiration Month", // 38
            "Expiration Year", // 39
            "Credit Card", // 40
            "Text Note", // 41
            "Login", // 42
            "English", // 43
            "Portuguese", // 44
            "Loading...", // 45
            "Maximum period of inactivity in minutes:", // 46
            "Maximum number of failed login attempts:", // 47
            "Name", // 48
            "- no data -", // 49
            "Number", // 50
            "Observations", // 51
            "Password", // 52
            "Choose a password", // 53
            "Retype password", // 54
            "Current password", // 55
            "New password", // 56
            "Retype password", // 57
            "PIN", // 58
            "Processing...", // 59
            "Secutity Code", // 60
            "Text", // 61
            "URL", // 62
            "Username", // 63

            "Are you sure you want to delete the category \"", // 64
            "\" and all its contents?", // 65
            "A category with the name you specified already exists. " +
            "Specify a different name.", // 66
            "Invalid name length. Name length must be between 1 and 100 " +
            "characters.", // 67

            "This is a DEMO VERSION. With this demo, users can create a maximum " +
            "of 3 categories with 2 records on each.", // 68
            "The selected destination already has the maximum number of records " +
            "allowed per category in the DEMO VERSION.", // 69
            "Are you sure you want to delete the record \"", // 70
            "\"?", // 71
            "Entering the field year of expiration implies entering the field " +
            "month of expiration.", // 72
            "Entering the field month of expiration implies entering the field " +
            "year of expiration.", // 73
            "Record moved with success.", // 74
            "A record with the name you specified already exists within this " +
            "category. Specify a different name.", // 75
            "A record with the same name already exists within the destination " +
            "category.", // 76
            "Invalid name length. Name length must be between 1 and 100 " +
            "characters.", // 77
            "You need to restart the application for the language change take " +
            "efect.", // 78
            "Invalid name.", // 79
            "The record cannot be moved because there are no more categories " +
            "besides the current one.", // 80
            "Passwords do not match.", // 81
            "Password changed with success.", // 82
            "Invalid password length. Password length must be between 4 and 10 " +
            "characters.", // 83
            "Invalid password. Try again.", // 84
            "Invalid password. Try again, but be aware that the next is your " +
            "last attempt.", // 85
            "There is no space in the mobile's storage system to store more data.", // 86
            "An unknown error has occurred. Application may become instable.", // 87
            "About", // 88
            "Categories", // 89
            "Delete Category", // 90
            "New Category", // 91
            "Edit Category", // 92
            "Error", // 93
            "Help", // 94
            "Inactivity", // 95
            "Information", // 96
            "Delete Record", // 97
            "Edit Record", // 98
            "Move Record", // 99
            "New Record", // 100
            "Change Language", // 101
            "Login Attempts", // 102
            "Menu", // 103
            "Change Password", // 104
            "Preferences", // 105
            "Welcome"
        },
        // Portuguese
        new String[] {
            "Acerca de", // 0
            "Voltar", // 1
            "Cancelar", // 2
            "Apagar Categoria", // 3
            "Categorias", // 4
            "Nova Categoria", // 5
            "Abrir Categoria", // 6
            "Editar Categoria", // 7
            "Editar", // 8
            "Sair", // 9
            "Ajuda", // 10
            "Inactividade", // 11
            "Apagar Registo", // 12
            "Mover Registo", // 13
            "Novo Registo", // 14
            "Ver Registo", // 15
            "Idioma", // 16
            "Autenticação", // 17
            "OK", // 18
            "Alterar Senha", // 19
            "Preferências", // 20
            "Gravar", // 21

            "CATEGORIAS", // 22
            "REGISTOS", // 23
            "A partir da lista de categorias é possível executar as seguintes " +
            "operações:\n- Renomear categoria: Seleccione uma categoria, " +
            "escolha a opção \"Renomear Categoria\", introduza o novo nome e " +
            "guarde as alterações.\n- Apagar categoria: Seleccione uma " +
            "categoria, escolha a opção \"Apagar Categoria\" e confirme a " +
            "operação; a categoria e todos os seus conteúdos serão apagados.", // 24
            "A partir da lista de registos de uma categoria é possível:\n" +
            "- Apagar registo: Seleccione um registo, escolha a opção " +
            "\"Apagar Registo\" e confirme a operação.\n- Mover registo: " +
            "Seleccione um registo, escolha a opção \"Mover Registo\" e " +
            "seleccione o destino a partir da lista que lhe será apresentada.\n" +
            "- Visualizar registo: Escolha um registo e pressione a tecla de " +
            "selecção.\n- Editar registo: Quando estiver a visualizar um " +
            "registo, escolha a opção \"Editar\", altere a informação desejada " +
            "e grave as alterações.", // 25
            "Terminar aplicação", // 26
            "Bloquear aplicação", // 27
            "Apagar todos os dados", // 28
            "Acção a realizar quando o máximo for atingido:", // 29

            "Cor da pasta", // 30
            "Azul", // 31
            "Verde", // 32
            "Vermelha", // 33

            "VERSÃO DEMO", // 34
            "(Adquira a versão completa em " + AppInfo.getWebsite() + ")", // 35
            "- vazia -", // 36
            "Validade", // 37
            "Mês de Validade", // 38
            "Ano de Validade", // 39
            "Cartão Crédito", // 40
            "Nota", // 41
            "Login", // 42
            "Inglês", // 43
            "Português", // 44
            "Carregando...", // 45
            "Tempo máximo de inactividade em minutos:", // 46
            "Número máximo de tentativas de login falhadas:", // 47
            "Nome", // 48
            "- sem dados -", // 49
            "Número", // 50
            "Observações", // 51
            "Senha", // 52
            "Escolha uma senha", // 53
            "Reescreva a senha", // 54
            "Senha actual", // 55
            "Nova senha", // 56
            "Reescreva a senha", // 57
            "PIN", // 58
            "Processando...", // 59
            "Código de Segurança", // 60
            "Texto", // 61
            "URL", // 62
            "Utilizador", // 63

            "Tem a certeza que pretende remover a categoria \"", // 64
            "\" e todo o seu conteúdo?", // 65
            "Já existe uma categoria com o nome introduzido. Escolha um nome " +
            "diferente.", // 66
            "O nome introduzido tem tamanho inválido. O nome deve ter entre 1 " +
            "e 100 caracteres inclusivé.", // 67
            "Esta é uma versão de demonstração. Com esta versão o utilizador " +
            "pode criar um máximo de 3 categorias com 2 registos cada.", // 68
            "O destino seleccionado já contém o número máximo de registos " +
            "permitidos por categoria na versão de demostração.", // 69
            "Tem a certeza que pretende remover o registo \"", // 70
            "\"?", // 71
            "O preenchimento do ano de validade implica o preenchimento " +
            "do mês de validade.", // 72
            "O preenchimento do mês de validade implica o preenchimento " +
            "do ano de validade.", // 73
            "O registo foi movido com sucesso.", // 74
            "Já existe um registo nesta categoria com o nome introduzido. Escolha "+
            "um nome diferente.", // 75
            "Já existe um registo com o mesmo nome na categoria de destino.", // 76
            "O nome introduzido tem tamanho inválido. O nome deve ter entre 1 e " +
            "100 caracteres inclusivé.", // 77
            "A alteração foi efectuada mas só terá efeito após reiniciar a aplicação.", // 78
            "O nome introduzido é inválido.", // 79
            "O registo não pode ser movido porque não existem mais categorias " +
            "para além da actual.", // 80
            "As senhas introduzidas não são iguais.", // 81
            "A senha foi alterada com sucesso.", // 82
            "A senha introduzida tem tamanho inválido. A senha deve ter entre " +
            "4 e 10 caracteres inclusive.", // 83
            "Senha inválida. Tente de novo.", // 84
            "Senha inválida. Tente de novo, mas tenha em atenção que a próxima " +
            "é a sua última tentativa.", // 85
            "Não existe espaço no sistema de armazenamento de dados do " +
            "telemóvel para guardar mais informação.", // 86
            "Ocorreu um erro desconhecido. A aplicação poderá tornar-se instável.", // 87
            "Acerca de", // 88
            "Categorias", // 89
            "Apagar Categoria", // 90
            "Nova Categoria", // 91
            "Editar Categoria", // 92
            "Erro", // 93
            "Ajuda", // 94
            "Inactividade", // 95
            "Informação", // 96
            "Apagar Registo", // 97
            "Editar Registo", // 98
            "Mover Registo", // 99
            "Novo Registo", // 100
            "Escolher Idioma", // 101
            "Autenticação", // 102
            "Menu", // 103
            "Alterar Senha", // 104
            "Preferências", // 105
            "Bem-vindo"
        }
    };

    /**
     * Selects the row of translations in use: 0 is English and 1 is Portuguese. It starts at
     * English and, being static, is shared by every caller.
     */
    private static byte languageIndex = 0;

    /**
     * Returns the text at the index in the active row. For example, index 93 returns "Error" while
     * English is active and "Erro" after switching to Portuguese.
     */
    public static final String getString(byte index) {
        // Only an upper bound is checked. Indices 107 to 127 return the placeholder below, while a
        // negative byte passes the test and the array access then throws
        // ArrayIndexOutOfBoundsException.
        if (index < 107) {
            return translations[languageIndex][index];
        } else {
            return "<null>";
        }
    }

    /**
     * Selects the row getString reads from. Pass 0 for English or 1 for Portuguese, because
     * getString indexes the table with whatever value is stored here.
     */
    public static final void setLanguage(byte language) {
        // The test is on the currently stored index, not on the argument, so the new value is
        // stored whenever the current one is 0 or 1.
        if (languageIndex < 2) {
            languageIndex = language;
        }
    }
}
