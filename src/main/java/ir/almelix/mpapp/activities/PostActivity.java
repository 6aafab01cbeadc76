package ir.almelix.mpapp.activities;

import androidx.appcompat.app.AppCompatActivity;

public class PostActivity extends AppCompatActivity {
}
